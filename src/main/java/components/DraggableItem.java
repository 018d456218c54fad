/*
 * Value type that identifies a draggable item by its index alone: two instances are equal, and
 * hash alike, exactly when their indexes match.
 */
package components;

public final class DraggableItem {
    private final int index;

    public DraggableItem(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        return "DraggableItem(index=" + this.index + ")";
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; null or any other type is never equal.
        if (this != other) {
            if (other instanceof DraggableItem) {
                DraggableItem item = (DraggableItem)other;
                if (this.index == item.index) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
