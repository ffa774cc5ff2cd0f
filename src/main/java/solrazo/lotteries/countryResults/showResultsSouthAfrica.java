/*
 * Results screen for South Africa; only its name and page differ.
 */
package solrazo.lotteries.countryResults;

public class showResultsSouthAfrica extends showResultsLotteryExtreme {
    public showResultsSouthAfrica() {
        super("South Africa", "http://www.lotteryextreme.com/southafrica/");
    }
}
