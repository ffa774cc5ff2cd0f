/*
 * Results screen for Ivory Coast; only its name and page differ.
 */
package solrazo.lotteries.countryResults;

public class showResultsIvoryCoast extends showResultsLotteryExtreme {
    public showResultsIvoryCoast() {
        super("Ivory Coast", "http://www.lotteryextreme.com/ivorycoast/");
    }
}
