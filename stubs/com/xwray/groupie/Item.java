// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie;

import android.view.View;

import java.util.List;

/** One row: its layout is its view type. */
public abstract class Item<VH extends GroupieViewHolder> extends Group {

    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position);

    public void bind(VH viewHolder, int position, List<Object> payloads) {
        bind(viewHolder, position);
    }

    /** Sets (or clears) the row's own click listeners, then binds. */
    public void bind(VH viewHolder, int position, List<Object> payloads,
                     OnItemClickListener onItemClickListener,
                     OnItemLongClickListener onItemLongClickListener) {
        View root = viewHolder.itemView;
        if (onItemClickListener != null && isClickable()) {
            root.setOnClickListener(v -> onItemClickListener.onItemClick(this, v));
        } else if (root.hasOnClickListeners()) {
            root.setOnClickListener(null);
            root.setClickable(false);
        }
        if (onItemLongClickListener != null && isLongClickable()) {
            root.setOnLongClickListener(v -> onItemLongClickListener.onItemLongClick(this, v));
        } else {
            root.setOnLongClickListener(null);
            root.setLongClickable(false);
        }
        bind(viewHolder, position, payloads);
    }

    public boolean isClickable() {
        return true;
    }

    public boolean isLongClickable() {
        return true;
    }

    /** Same row in the list (for diffing); by default only the same item. */
    public boolean isSameAs(Item<?> other) {
        return this == other;
    }

    public boolean hasSameContentAs(Item<?> other) {
        return equals(other);
    }

    /** What changed from this item to newItem, handed to bind as a payload; null for a full rebind. */
    public Object getChangePayload(Item<?> newItem) {
        return null;
    }

    public void notifyChanged() {
        notifyItemChanged(this, null);
    }

    public void notifyChanged(Object payload) {
        notifyItemChanged(this, payload);
    }

    @Override
    final void collectItems(List<Item<?>> out) {
        out.add(this);
    }
}
