// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Shows its groups' items one after another; an item's layout is its view type. Every change of
 * the groups is dispatched as a DiffUtil diff of the old and new item lists.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();
    private List<Item<?>> items = Collections.emptyList();
    private OnItemClickListener onItemClickListener;

    public void add(Group group) {
        addAll(Collections.singletonList(group));
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.attachTo(null, this);
            this.groups.add(group);
        }
        refresh();
    }

    /** Replaces all groups. */
    public void update(Collection<? extends Group> groups) {
        detachAll();
        addAll(groups);
    }

    public void clear() {
        detachAll();
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void detachAll() {
        for (Group group : groups) group.detachFrom(this);
        groups.clear();
    }

    void refresh() {
        List<Item<?>> oldItems = items;
        List<Item<?>> newItems = new ArrayList<>();
        for (Group group : groups) group.collectItems(newItems);
        items = newItems;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Item<?> oldItem = oldItems.get(oldPosition);
                Item<?> newItem = newItems.get(newPosition);
                return oldItem.getLayout() == newItem.getLayout() && newItem.isSameAs(oldItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return newItems.get(newPosition).hasSameContentAs(oldItems.get(oldPosition));
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).getChangePayload(newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    void itemChanged(Item<?> item, Object payload) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item) notifyItemChanged(i, payload);
        }
    }

    /**
     * getItemId is not overridden here, so every row gets RecyclerView's NO_ID. Groupie's adapter
     * returns each item's id.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Item<?> item : items) {
            if (item.getLayout() == viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
                return (VH) item.createViewHolder(view);
            }
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    /**
     * The long-click listener is always null here, so rows never get one. Groupie's adapter passes
     * the one set with setOnItemLongClickListener, which this stub lacks.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        ((Item) items.get(position)).bind(holder, position, payloads, onItemClickListener, null);
    }
}
