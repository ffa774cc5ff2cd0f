/*
 * Checks KeyGenerator's draws by their properties rather than by exact values. Simple draws of
 * numbers and of extras must come out distinct, strictly ascending and inside their ranges. Linked
 * draws must take numbers and extras from one shared pool without repeating a value. A range drawn
 * in full fixes the output exactly, which lets the zero flags and the repeat flag be checked
 * despite the random draw.
 */
package solrazo.lotteries;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.stream.Stream;

public class KeyGeneratorTest {

    /**
     * Parses each entry as an int, so a non-numeric entry fails with NumberFormatException.
     * Requiring each value to be greater than the one before checks order and distinctness in one
     * pass, because a repeat is not strictly greater. The joined key is the failure message.
     */
    static void assertDistinctAscendingWithin(String[] key, int size, int min, int max) {
        assertEquals(size, key.length);
        for (int i = 0; i < key.length; i++) {
            int value = Integer.parseInt(key[i]);
            assertTrue(String.join(" ", key), value >= min && value <= max
                    && (i == 0 || value > Integer.parseInt(key[i - 1])));
        }
    }

    @Test(timeout = 10000)
    public void simpleKeysAreDistinctSortedAndWithinTheirRangeUnlessNumbersRepeat() {
        // Two hundred rounds make an out-of-range or unsorted draw likely to show. The timeout
        // bounds the test if a draw never finishes.
        for (int i = 0; i < 200; i++) {
            // The assertions read the arguments as five numbers from 1..50, two extras from 1..12,
            // and no zero or repeat flags.
            KeyGenerator generator = new KeyGenerator(5, 50, 2, 12, false, false, false);
            assertDistinctAscendingWithin(generator.generateKeyNumbersSimple(), 5, 1, 50);
            assertDistinctAscendingWithin(generator.generateKeyExtrasSimple(), 2, 1, 12);
        }
        // A draw that takes a whole range shows its bounds: 1..max, or 0..max with the zero flags.
        KeyGenerator full = new KeyGenerator(5, 5, 2, 2, false, false, false);
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5"}, full.generateKeyNumbersSimple());
        assertArrayEquals(new String[]{"1", "2"}, full.generateKeyExtrasSimple());
        // The first two flags add 0 to each range, so the numbers' range 0..5 holds six values and
        // the extras' range 0..2 holds three: every value must be drawn.
        KeyGenerator withZero = new KeyGenerator(6, 5, 3, 2, true, true, false);
        assertArrayEquals(new String[]{"0", "1", "2", "3", "4", "5"}, withZero.generateKeyNumbersSimple());
        assertArrayEquals(new String[]{"0", "1", "2"}, withZero.generateKeyExtrasSimple());
        // With repeats more numbers than the range holds can be drawn.
        String[] repeated = new KeyGenerator(20, 2, 0, 0, false, false, true).generateKeyNumbersSimple();
        assertEquals(20, repeated.length);
        // The pattern accepts any run of 1s and 2s, so neither order nor distinctness is checked
        // once repeats are allowed.
        assertTrue(String.join(" ", repeated).matches("[12]( [12])*"));
    }

    /** Draws a linked key, checks each part, and gives how many distinct values it took. */
    private static long drawLinked(KeyGenerator generator, int numbers, int extras, int min, int max) {
        // getNumbers and getExtras read what this call stored, so it must run first.
        generator.generateKeyNumbersWithExtras();
        assertDistinctAscendingWithin(generator.getNumbers(), numbers, min, max);
        assertDistinctAscendingWithin(generator.getExtras(), extras, min, max);
        // The distinct count equals numbers plus extras only when no value is in both parts.
        return Stream.concat(Stream.of(generator.getNumbers()), Stream.of(generator.getExtras())).distinct().count();
    }

    @Test(timeout = 10000)
    public void linkedNumbersAndExtrasShareOnePoolAndNeverAValue() {
        // Each pool holds exactly the drawn count, so the key must take every value of it, 0 too.
        assertEquals(7, drawLinked(new KeyGenerator(5, 7, 2, 12, false, false, false), 5, 2, 1, 7));
        // The extras' own maximum of 9 does not widen the linked pool: both parts stay within
        // 0..5, and 4 + 2 = 6 fills it.
        assertEquals(6, drawLinked(new KeyGenerator(4, 5, 2, 9, true, false, false), 4, 2, 0, 5));
    }
}
