/*
 * Results screen for Morocco; only its name and page differ.
 */
package solrazo.lotteries.countryResults;

public class showResultsMorocco extends showResultsLotteryExtreme {
    public showResultsMorocco() {
        super("Morocco", "http://www.lotteryextreme.com/morocco/");
    }
}
