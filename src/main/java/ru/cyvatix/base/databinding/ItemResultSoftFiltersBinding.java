/*
 * Inflates or binds the item_result_soft_filters layout, whose root is a ConstraintLayout holding
 * a title text view and a subtitle text view. The inflate overloads hand the new view to bind,
 * which checks both children before building the binding.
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

public final class ItemResultSoftFiltersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemResultSoftFiltersBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView subtitleView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResultSoftFiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultSoftFiltersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below, so the
        // view passed to bind is always the inflated root rather than parent.
        View root = inflater.inflate(R.layout.item_result_soft_filters, parent, false);
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultSoftFiltersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // subtitleView is looked up before titleView, so if both are missing the error names
            // subtitleView.
            id = R.id.subtitleView;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new ItemResultSoftFiltersBinding((ConstraintLayout) rootView, subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
