/*
 * Static equality checks for short, int, byte and long arrays, each passing to
 * java.util.Arrays.equals, which treats two nulls as equal and one null as unequal.
 */
package app.arrays;

import java.util.Arrays;

abstract class ArrayComparisons extends ArrayComparisonBase {
    public static boolean equalsShorts(short[] array1, short[] array2) {
        if (array1 == null) array1 = null;
        if (array2 == null) array2 = null;
        // Lengths must match before elements are compared pairwise, so {1,2} against {1,2,0} is
        // false even though the shared prefix matches.
        return Arrays.equals(array1, array2);
    }
    public static boolean equalsInts(int[] array1, int[] array2) {
        if (array1 == null) array1 = null;
        if (array2 == null) array2 = null;
        return Arrays.equals(array1, array2);
    }
    public static boolean equalsBytes(byte[] array1, byte[] array2) {
        if (array1 == null) array1 = null;
        if (array2 == null) array2 = null;
        return Arrays.equals(array1, array2);
    }
    public static boolean equalsLongs(long[] array1, long[] array2) {
        if (array1 == null) array1 = null;
        if (array2 == null) array2 = null;
        return Arrays.equals(array1, array2);
    }
}
