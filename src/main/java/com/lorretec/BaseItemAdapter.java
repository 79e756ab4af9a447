/*
 * The item list is never null, and setData swaps it and redraws every row. The inflater is taken
 * when the adapter is attached to a RecyclerView. Each bound row gets click and long-click
 * handlers that look up the position when clicked.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over {@code data} with one item layout; subclasses bind each item in convert(). */
public abstract class BaseItemAdapter<T, K extends ItemViewHolder> extends RecyclerView.Adapter<K> {
    public interface ItemClickListener {
        void onItemClick(BaseItemAdapter adapter, View view, int position);
    }

    public final int layoutRes;
    public List<T> data;
    public LayoutInflater inflater;
    public ItemClickListener itemClickListener;
    public ItemClickListener itemChildClickListener;
    public ItemClickListener itemChildLongClickListener;

    public BaseItemAdapter(int layoutRes, List<T> data) {
        this.layoutRes = layoutRes;
        // A null list becomes an empty one, so getItemCount and getItem need no null checks.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract void convert(K holder, T item);

    public T getItem(int position) {
        // Returns null instead of throwing for out-of-range positions, including -1 for a row that
        // is no longer bound.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Subclasses whose holder type is not a plain ItemViewHolder must override this, or the
     * unchecked cast fails where the holder is used.
     */
    @SuppressWarnings("unchecked")
    public K createViewHolder(View view) {
        return (K) new ItemViewHolder(view);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        this.itemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(ItemClickListener listener) {
        this.itemChildLongClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // onCreateViewHolder needs this inflater, so rows can be created only after the adapter is
        // attached.
        inflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        holder.itemView.setOnClickListener(view -> {
            // Read at click time, because the row may have moved since it was bound.
            int at = holder.getBindingAdapterPosition();
            if (itemClickListener != null) itemClickListener.onItemClick(this, view, at);
            // A single row click fires both listeners, the item listener first.
            if (itemChildClickListener != null) itemChildClickListener.onItemClick(this, view, at);
        });
        holder.itemView.setOnLongClickListener(view -> {
            // Returns false when no long-click listener is set, so the press is not consumed.
            if (itemChildLongClickListener == null) return false;
            itemChildLongClickListener.onItemClick(this, view, holder.getBindingAdapterPosition());
            return true;
        });
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
