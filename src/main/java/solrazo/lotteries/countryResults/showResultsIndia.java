/*
 * Results screen for India; the country name and page are all it adds.
 */
package solrazo.lotteries.countryResults;

public class showResultsIndia extends showResultsLotteryExtreme {
    public showResultsIndia() {
        super("India", "http://www.lotteryextreme.com/india/");
    }
}
