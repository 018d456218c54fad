/*
 * Adapts a two-argument renderer into a function of index: the boxed number is unboxed, that
 * element is fetched from items, and index and element go to itemContent, whose result is
 * returned.
 */
package components;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class IndexedItemContentProvider implements Function1 {
    final Function2 itemContent;
    final List items;

    public IndexedItemContentProvider(Function2 itemContent, List items) {
        this.itemContent = itemContent;
        this.items = items;
    }

    public final Object renderItem(int index) {
        return itemContent.invoke(index, items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return this.renderItem(((Number)index).intValue());
    }
}
