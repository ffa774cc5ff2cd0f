/*
 * Callback that delivers a selected date string together with an integer day.
 */
package solrazo.lotteries;

public interface SelectedDateInterface {

    public void getSelectedDate(String date, int day);
}
