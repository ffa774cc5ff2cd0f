/*
 * Results screen for Russia; only its name and page differ.
 */
package solrazo.lotteries.countryResults;

public class showResultsRussia extends showResultsLotteryExtreme {
    public showResultsRussia() {
        super("Russia", "http://www.lotteryextreme.com/russia/");
    }
}
