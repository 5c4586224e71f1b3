// Stand-in for the Groupie RecyclerView library (com.xwray.groupie), which is not served here.
// Written from the app's callers: only the members they call or override.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.List;

/** An item bound through a view binding made once per holder. */
public abstract class BindableItem<T extends ViewBinding> extends com.xwray.groupie.Item<GroupieViewHolder<T>> {

    protected abstract T initializeViewBinding(View view);

    public abstract void bind(T binding, int position);

    public void bind(T binding, int position, List<Object> payloads) {
        bind(binding, position);
    }

    @Override
    public GroupieViewHolder<T> createViewHolder(View itemView) {
        return new GroupieViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }

    @Override
    public void bind(GroupieViewHolder<T> viewHolder, int position, List<Object> payloads) {
        bind(viewHolder.binding, position, payloads);
    }
}
