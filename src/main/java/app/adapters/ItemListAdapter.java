package app.adapters;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the given list as is, and c() reports its size.
 */
public final class ItemListAdapter extends kb.o_2
{
    public final List items;

    public ItemListAdapter(ArrayList arrayList) {
        d = new LinkedList<>();
        new ArrayList<>();
        items = arrayList;
    }

    @Override
    public final int c() {
        return items.size();
    }
}
