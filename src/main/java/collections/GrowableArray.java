/*
 * Stores objects by index in an AtomicReferenceArray that set swaps for a larger copy once an
 * index falls past its end. get returns null beyond the end, and size reports capacity rather than
 * how many slots hold items.
 */
package collections;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray {
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int initialSize) {
        this.array = new AtomicReferenceArray(initialSize);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray curr = this.array;
        return index < curr.length() ? curr.get(index) : null;
    }

    public final void set(int index, Object item) {
        AtomicReferenceArray curr = this.array;
        int currSize = curr.length();
        if (index < currSize) {
            curr.set(index, item);
        } else {
            // grow to at least double the current size, copying the existing slots
            AtomicReferenceArray newArr = new AtomicReferenceArray(kotlin.ranges.RangesKt.coerceAtLeast(index + 1, currSize * 2));
            int i = 0;

            for (int end = currSize; i < end; ++i) {
                newArr.set(i, curr.get(i));
            }

            newArr.set(index, item);
            this.array = newArr;
        }

    }
}
