/*
 * Provides variadic integer max and min helpers plus a main method that self-checks maxOf against
 * expected results. A static initializer fills the shared constants table first and then derives
 * assertionsOff from it. Every array size, index and expected value in main is read from that
 * table, so main depends on initConstants having run. The checks throw AssertionError on a
 * mismatch and are skipped entirely when assertionsOff is true.
 */
package unnamed;

public class IntMath {
    /**
     * Controls whether main runs its checks; it is set once in the static block and never changed
     * afterwards.
     */
    private static boolean assertionsOff;
    private static int[] constants;

    static {
        initConstants();
        int value;
        // When assertions are disabled for this class, constants[1] is " ".length(), which is 1,
        // so its low bit is set and assertionsOff becomes true. The checks in main then do
        // nothing. When assertions are enabled, the low bit of constants[0] decides instead.
        if (!IntMath.class.desiredAssertionStatus()) {
            value = constants[1];
            assertionsOff = (value & 1) != 0;
        } else {
            value = constants[0];
            assertionsOff = (value & 1) != 0;
        }
    }

    private static boolean notEqual(int a, int b) {
        return a != b;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (0x51 ^ 0x44) << (" ".length() << " ".length()) 
            & ~((0x98 ^ 0x8d) << (" ".length() << " ".length()));
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = (0x17 ^ 0x3e ^ (0x41 ^ 0x4a) << (" ".length() << " ".length())) 
            << " ".length();
        constants[4] = "   ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = 8 ^ 0xd;
        constants[7] = "   ".length() << " ".length();
        constants[8] = 0x7d ^ 0x7a;
        constants[9] = " ".length() << "   ".length();
        constants[10] = (0x12 ^ 0x1d) << "   ".length() ^ (0x17 ^ 0x66);
    }

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * The result is seeded with the larger of the two required arguments, and each element of rest
     * replaces it only if larger. maxOf(3, 7, 2, 9) gives max(3, 7) = 7, then 7, then 9. A rest
     * passed explicitly as null is skipped rather than throwing.
     */
    public static int maxOf(int first, int second, int... rest) {
        int max = Math.max(first, second);
        if (isNotNull(rest)) {
            for(int num : rest) {
                max = Math.max(num, max);
            }
        }

        return max;
    }

    /**
     * Mirrors maxOf with Math.min, so minOf(3, 7, 2, 9) gives 3, then 2, then 2. An empty or null
     * rest returns min(first, second).
     */
    public static int minOf(int first, int second, int... rest) {
        int min = Math.min(first, second);
        if (isNotNull(rest)) {
            for(int num : rest) {
                min = Math.min(num, min);
            }
        }

        return min;
    }

    public static void main(String[] args) {
        if (!assertionsOff) {
            int x = constants[1];
            int y = constants[2];
            int[] array = new int[constants[3]];
            array[constants[0]] = constants[4];
            array[constants[1]] = constants[5];
            array[constants[2]] = constants[1];
            array[constants[4]] = constants[6];
            array[constants[5]] = constants[2];
            array[constants[6]] = constants[7];
            array[constants[7]] = constants[4];
            array[constants[8]] = constants[8];
            array[constants[9]] = constants[2];
            array[constants[10]] = constants[8];
            // Passes the filled array as the varargs rest, so every element takes part in the
            // comparison alongside x and y.
            if (notEqual(maxOf(x, y, array), constants[8])) {
                throw new AssertionError();
            }
        }

        // Second check runs maxOf with a rest array of length constants[0] and expects the same
        // constant as the first check.
        if (!assertionsOff 
            && notEqual(maxOf(constants[1], constants[8], new int[constants[0]]), constants[8])) {
            throw new AssertionError();
        }
    }
}
