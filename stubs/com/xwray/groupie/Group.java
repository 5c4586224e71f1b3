// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie;

import java.util.List;

/** A part of an adapter's list: one item, or a section of groups. */
public abstract class Group {

    private Group parent;
    private GroupAdapter<?> adapter;

    /** Appends this group's items, in display order. */
    abstract void collectItems(List<Item<?>> out);

    void attachTo(Group parent, GroupAdapter<?> adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    void detachFrom(Object owner) {
        if (parent == owner || adapter == owner) attachTo(null, null);
    }

    /** The items under this group were added, removed or replaced. */
    void notifyStructureChanged() {
        if (parent != null) parent.notifyStructureChanged();
        else if (adapter != null) adapter.refresh();
    }

    void notifyItemChanged(Item<?> item, Object payload) {
        if (parent != null) parent.notifyItemChanged(item, payload);
        else if (adapter != null) adapter.itemChanged(item, payload);
    }
}
