/*
 * Inflates or binds the item_subscription_show_outdated layout, a ConstraintLayout root with a
 * removeAll text view. bind treats the root itself as itemView, so it needs only one child lookup
 * and throws directly instead of using a labeled block.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemSubscriptionShowOutdatedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemSubscriptionShowOutdatedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemView, @NonNull TextView removeAll) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionShowOutdatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionShowOutdatedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; the view is added by hand when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_subscription_show_outdated, parent, false);
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionShowOutdatedBinding bind(@NonNull View rootView) {
        // The cast happens before the lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if removeAll exists.
        ConstraintLayout itemView = (ConstraintLayout) rootView;

        int id = R.id.removeAll;
        TextView removeAll = rootView.findViewById(id);
        if (removeAll == null) {
            // Builds the message from the resource name of removeAll.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemSubscriptionShowOutdatedBinding((ConstraintLayout) rootView, itemView, removeAll);
    }
}
