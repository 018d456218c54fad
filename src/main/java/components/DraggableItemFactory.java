/*
 * Turns a list position into a DraggableItem keyed by that index, as a one-argument function whose
 * boxed numeric argument is unboxed to an int.
 */
package components;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class DraggableItemFactory implements Function1 {
    final List items;

    public DraggableItemFactory(List items) {
        this.items = items;
    }

    public final Object createDraggableItem(int index) {
        items.get(index);
        return new DraggableItem(index);
    }

    @Override
    public Object invoke(Object index) {
        return this.createDraggableItem(((Number)index).intValue());
    }
}
