/*
 * Draws random lottery keys: a set of main numbers and a set of extras, kept in int array fields
 * and handed out as strings. The constructor fixes the set sizes, the upper bounds, whether zero
 * may be drawn and whether main numbers may repeat. A generate method must run before getNumbers
 * or getExtras, which read the arrays it fills. Uniqueness is kept by redrawing any value already
 * present, and results without repeats are sorted ascending.
 */
package solrazo.lotteries;

import java.util.Arrays;
import java.util.Random;

public class KeyGenerator {

    /**
     * maxNumbers and maxExtras are inclusive upper bounds; with the matching zero flag the lowest
     * value is 0, otherwise 1.
     */
    private int arrayNumbersSize, arrayExtrasSize, maxNumbers, maxExtras;
    private boolean numberZero, extraZero, numbersRepeat;

    private int[] numbers, extras;

    public KeyGenerator(int arrayNumbersSize , int maxNumbers, int arrayExtrasSize, int maxExtras,boolean numberZero, boolean extraZero, boolean numbersRepeat) {
        this.arrayNumbersSize = arrayNumbersSize;
        this.arrayExtrasSize = arrayExtrasSize;
        this.maxNumbers = maxNumbers;
        this.maxExtras = maxExtras;
        this.numberZero = numberZero;
        this.extraZero = extraZero;
        this.numbersRepeat = numbersRepeat;
    }

    /**
     * Reads the numbers array left by the last generate call; the field is null before any such
     * call.
     */
    public String[] getNumbers(){
        String[] finalNumbers = new String[this.arrayNumbersSize];
        for (int i = 0; i < this.arrayNumbersSize; i++) {
            finalNumbers[i] = Integer.toString(this.numbers[i]);
        }
        return finalNumbers;
    }

    public String[] getExtras(){
        String[] finalNumbers = new String[this.arrayExtrasSize];
        for (int i = 0; i < this.arrayExtrasSize; i++) {
            finalNumbers[i] = Integer.toString(this.extras[i]);
        }
        return finalNumbers;
    }

    /**
     * Linear scan; arrays are prefilled with -1, which no draw can produce, so unfilled slots
     * never match.
     */
    private boolean checkRandomNumber (int[] array, int value) {
     for (int j = 0; j < array.length; j++) {
                if (array[j] == value) {
                    return true;
                }
            }
            return false;
        }


    public String[] generateKeyNumbersSimple(){
    this.numbers = new int[this.arrayNumbersSize];

    Arrays.fill(this.numbers, -1);
    Random rn = new Random();

    // Example with maxNumbers 49 and no zero: nextInt(49) gives 0..48, and adding one gives 1..49;
    // with zero allowed, nextInt(50) gives 0..49.
    for (int index = 0; index < this.arrayNumbersSize; ++index){
        //Generate randomly a new number
        int number = (!this.numberZero) ? rn.nextInt(this.maxNumbers) + 1 : rn.nextInt(this.maxNumbers + 1);
        // If the number should be accepted
        if (this.numbersRepeat){
            this.numbers[index] = number;
        }
        else {
            if (!checkRandomNumber(this.numbers, number)){
                this.numbers[index] = number;
            }else {
                // Decrementing the index makes the loop increment land on the same slot again, so
                // a duplicate is redrawn until a new value comes up.
                index--;
            }
        }
    }
    //Sort ascending
    if (!this.numbersRepeat){
        // Sorting happens only without repeats, so repeated draws keep the order they were drawn
        // in.
        Arrays.sort(this.numbers);
    }

    String[] returnString = new String[this.arrayNumbersSize];
    for (int j = 0; j < this.arrayNumbersSize; j++){
            returnString[j] = Integer.toString(this.numbers[j]);
    }
    return returnString;
    }


    /**
     * Extras are always unique and sorted, whatever numbersRepeat says.
     */
    public String[] generateKeyExtrasSimple(){
        this.extras = new int[this.arrayExtrasSize];

        Arrays.fill(this.extras, -1);
        Random rn = new Random();

        for (int index = 0; index < this.arrayExtrasSize; ++index){
            //Generate randomly a new number
            int number = (!this.extraZero) ? rn.nextInt(this.maxExtras) + 1 : rn.nextInt(this.maxExtras + 1);
            // If the number should be accepted
            if (!checkRandomNumber(this.extras, number)){
                this.extras[index] = number;
            }else {
                index--;
            }
        }
        //Sort ascending
        Arrays.sort(this.extras);

        String[] returnString = new String[this.arrayExtrasSize];
        for (int j = 0; j < this.arrayExtrasSize; j++){
            returnString[j] = Integer.toString(this.extras[j]);
        }
        return returnString;
    }

    /**
     * Draws main numbers and extras as one set of arrayNumbersSize plus arrayExtrasSize distinct
     * values, so no extra equals a main number. Every value, extras included, comes from the
     * main-number range and zero flag. The first arrayNumbersSize draws become numbers and the
     * rest become extras, each sorted on its own. When numbersRepeat is true, both arrays are left
     * unchanged.
     */
    public void generateKeyNumbersWithExtras(){
        //Only when numbers do not repeat
        if (!this.numbersRepeat){
            int len = this.arrayNumbersSize + this.arrayExtrasSize;
            int[] finalNumbers = new int[len];
            Arrays.fill(finalNumbers, -1);
            this.numbers = new int[this.arrayNumbersSize];
            Arrays.fill(this.numbers, -1);
            this.extras = new int[this.arrayExtrasSize];
            Arrays.fill(this.extras, -1);

            Random rn = new Random();
            for (int index = 0; index < len; ++index){
                //Generate randomly a new number
                int number = (!this.numberZero) ? rn.nextInt(this.maxNumbers) + 1 : rn.nextInt(this.maxNumbers + 1);
                // If the number should be accepted
                if (!checkRandomNumber(finalNumbers, number)){
                    finalNumbers[index] = number;
                }else {
                    index--;
                }
            }
            //Copy numbers
            for (int i = 0; i < this.arrayNumbersSize; i++){
                this.numbers[i] = finalNumbers[i];
            }
            //Sort ascending
            Arrays.sort(this.numbers);
            //Copy extras
            for (int i = this.arrayNumbersSize, j = 0; i < (this.arrayNumbersSize + this.arrayExtrasSize); i++, j++){
                this.extras[j] = finalNumbers[i];
            }
            //Sort ascending
            Arrays.sort(this.extras);
        }
    }
}
