/*
 * Results screen for St Lucia; only its name and page differ.
 */
package solrazo.lotteries.countryResults;

public class showResultsSTLucia extends showResultsLotteryExtreme {
    public showResultsSTLucia() {
        super("St Lucia", "http://www.lotteryextreme.com/stlucia/");
    }
}
