package app.util2;

public abstract class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final int[] EMPTY_INTS = new int[0];

    // Searches the first size entries; returns the index, or the complement of the insertion point.
    public static final int binarySearchInts(int size, int value, int[] array) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        // Never negative for a hit; a miss at insertion point 2 returns ~2, which is -3.
        return ~lo;
    }
}
