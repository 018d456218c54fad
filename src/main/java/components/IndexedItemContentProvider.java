package components;

import c70.l_2;
import c70.p_2;

import java.util.List;

public final class IndexedItemContentProvider implements l_2 {
    final p_2 itemContent;
    final List items;

    public IndexedItemContentProvider(p_2 itemContent, List items) {
        this.itemContent = itemContent;
        this.items = items;
    }

    /**
     * Passes both the index and its item. An index outside items throws from List.get.
     */
    public final Object renderItem(int index) {
        return itemContent.invoke(index, items.get(index));
    }

    @Override
    public Object invoke(Object index) {
        return this.renderItem(((Number)index).intValue());
    }
}
