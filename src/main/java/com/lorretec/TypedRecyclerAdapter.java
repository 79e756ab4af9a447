/*
 * A list adapter that chooses each row's layout from the item's own type. Subclasses register
 * pairs of item type and layout with addItemType, getItemViewType reads the type from the item,
 * and onCreateViewHolder inflates the layout registered for that type.
 */
package com.lorretec;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

public abstract class TypedRecyclerAdapter<T extends MultiItem, K extends ItemViewHolder> extends BaseItemAdapter<T, K> {

    public SparseIntArray itemTypes;

    public TypedRecyclerAdapter(List<T> data) {
        super(0, data);
    }

    /**
     * Must be called before any view holder is created, because itemTypes only exists after the
     * first call; a repeated type replaces the earlier layout.
     */
    public void addItemType(int type, int layoutResId) {
        if (itemTypes == null) {
            itemTypes = new SparseIntArray();
        }
        itemTypes.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        if (item != null) {
            return item.getItemType();
        }

        // Null items report -255, which maps to a layout only if one is registered for it.
        return -255;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unregistered type yields -404 as the layout id.
        int layoutId = itemTypes.get(viewType, -404);
        return createViewHolder(inflater.inflate(layoutId, parent, false));
    }
}
