/*
 * Turns English three-letter weekday and month abbreviations into Portuguese, French or Romanian
 * names. The array constructor takes a split date, translates its weekday and month to Portuguese,
 * and stores the joined string, which getcompleteDate returns. The no-argument constructor stores
 * no date and leaves only the public French and Romanian lookups to call. Each lookup first
 * resolves the abbreviation with an enum's valueOf and then maps it with a switch, so an unknown
 * abbreviation throws instead of giving a fallback name.
 */
package solrazo.lotteries;

public class makeCompleteDate {

    private String completeDate;

    /**
     * Needs at least four elements. For {"Sat,", "5", "May", year} the result is "Sábado 5 Maio "
     * followed by the year.
     */
    public makeCompleteDate(String[] newDrawDate){

        // The element must end in one separator character, which is cut off below; an empty
        // element makes that substring call throw StringIndexOutOfBoundsException.
        String weekday= newDrawDate[0];

        // drop the trailing separator after the weekday abbreviation
        weekday = weekday.substring(0,weekday.length()-1);


        String day = newDrawDate[1];

        String month = newDrawDate[2];

        // The year is copied as given, with no parsing or range check.
        String year=newDrawDate[3];

        // Both translations go through Enum.valueOf, so an abbreviation that is not an exact
        // constant name throws IllegalArgumentException and no date is stored.
        weekday = getDayoftheWeek(weekday);

        month = getMonth(month);

        // Parts are joined with single spaces in weekday, day, month, year order.
        this.completeDate= weekday+" "+day+" "+month+" "+year;



    }

    /**
     * Leaves completeDate null, so getcompleteDate returns null; the public French and Romanian
     * lookups still work on such an instance.
     */
    public makeCompleteDate(){}

    private String getDayoftheWeek(String s) {

        // The empty default is never returned for a value valueOf accepted, since the switch has a
        // case for all seven constants.
        String value="";

        // A null argument makes valueOf throw NullPointerException rather than return a default.
        dayOftheWeek weekday = dayOftheWeek.valueOf(s);
        switch (weekday) {
            case Mon:
                value="Segunda-feira";
                break;
            case Tue:
                value="Terça-feira";
                break;
            case Wed:
                value="Quarta-feira";
                break;
            case Thu:
                value="Quinta-feira";
                break;
            case Fri:
                value="Sexta-feira";
                break;
            case Sat:
                value="Sábado";
                break;
            case Sun:
                value="Domingo";
                break;
        }


        return value;

    }

    private String getMonth(String s) {

        String value="";

        // Same shape as the weekday lookup: valueOf first, then a switch covering all twelve
        // constants, so a valid abbreviation always yields a Portuguese month name.
        Months month = Months.valueOf(s);
        switch (month) {
            case Jan:
                value="Janeiro";
                break;
            case Feb:
                value="Fevereiro";
                break;
            case Mar:
                value="Março";
                break;
            case Apr:
                value="Abril";
                break;
            case May:
                value="Maio";
                break;
            case Jun:
                value="Junho";
                break;
            case Jul:
                value="Julho";
                break;
            case Aug:
                value="Agosto";
                break;
            case Sep:
                value="Setembro";
                break;
            case Oct:
                value="Outubro";
                break;
            case Nov:
                value="Novembro";
                break;
            case Dec:
                value="Dezembro";
                break;
        }


        return value;

    }

    /**
     * French lookup with the same exception behaviour as the Portuguese one; weekday names come
     * back capitalised, while getMonthFR returns lowercase month names.
     */
    public String getDayoftheWeekFR(String s) {

        String value="";

        dayOftheWeek weekday = dayOftheWeek.valueOf(s);
        switch (weekday) {
            case Mon:
                value="Lundi";
                break;
            case Tue:
                value="Mardi";
                break;
            case Wed:
                value="Mercredi";
                break;
            case Thu:
                value="Jeudi";
                break;
            case Fri:
                value="Vendredi";
                break;
            case Sat:
                value="Samedi";
                break;
            case Sun:
                value="Dimanche";
                break;
        }


        return value;

    }

    /**
     * Case-sensitive like every lookup here: "May" gives "mai", while "may" throws.
     */
    public String getMonthFR(String s) {

        String value="";

        Months month = Months.valueOf(s);
        switch (month) {
            case Jan:
                value="janvier";
                break;
            case Feb:
                value="février";
                break;
            case Mar:
                value="mars";
                break;
            case Apr:
                value="avril";
                break;
            case May:
                value="mai";
                break;
            case Jun:
                value="juin";
                break;
            case Jul:
                value="juillet";
                break;
            case Aug:
                value="août";
                break;
            case Sep:
                value="septembre";
                break;
            case Oct:
                value="octobre";
                break;
            case Nov:
                value="novembre";
                break;
            case Dec:
                value="décembre";
                break;
        }


        return value;

    }

    /**
     * Romanian weekday lookup, lowercase like getMonthRO, with the same exception behaviour for
     * unknown abbreviations.
     */
    public String getDayoftheWeekRO(String s) {

        String value="";

        dayOftheWeek weekday = dayOftheWeek.valueOf(s);
        switch (weekday) {
            case Mon:
                value="luni";
                break;
            case Tue:
                value="marţi";
                break;
            case Wed:
                value="miercuri";
                break;
            case Thu:
                value="joi";
                break;
            case Fri:
                value="vineri";
                break;
            case Sat:
                value="sâmbătă";
                break;
            case Sun:
                value="duminică";
                break;
        }


        return value;

    }

    public String getMonthRO(String s) {

        String value="";

        Months month = Months.valueOf(s);
        switch (month) {
            case Jan:
                value="ianuarie";
                break;
            case Feb:
                value="februarie";
                break;
            case Mar:
                value="martie";
                break;
            case Apr:
                value="aprilie";
                break;
            case May:
                value="mai";
                break;
            case Jun:
                value="iunie";
                break;
            case Jul:
                value="iulie";
                break;
            case Aug:
                value="august";
                break;
            case Sep:
                value="septembrie";
                break;
            case Oct:
                value="octombrie";
                break;
            case Nov:
                value="noiembrie";
                break;
            case Dec:
                value="decembrie";
                break;
        }


        return value;

    }

    /**
     * Returns null on an instance made with the no-argument constructor.
     */
    public String getcompleteDate() {return this.completeDate; }

    /**
     * Constant names are matched case-sensitively by valueOf, so "Sat" resolves but "sat" or "SAT"
     * throws.
     */
    private static enum dayOftheWeek{
        Mon, Tue, Wed, Thu, Fri, Sat, Sun,
    }

    /**
     * Month constants follow the same exact-name rule: the English abbreviations of RFC 822 dates.
     */
    private static enum Months{
        Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec,
    }

}
