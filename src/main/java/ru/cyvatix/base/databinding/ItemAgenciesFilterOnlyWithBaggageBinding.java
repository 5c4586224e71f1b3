/*
 * Binds the item_agencies_filter_only_with_baggage layout, whose root is a CardView. inflate
 * builds the tree, attaches it to a parent only on request, and passes the root to bind. bind
 * treats the root itself as the card and looks up the single checkbox, throwing if the checkbox is
 * absent.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemAgenciesFilterOnlyWithBaggageBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public ItemAgenciesFilterOnlyWithBaggageBinding(@NonNull CardView rootView,
            @NonNull CardView cardView, @NonNull AppCompatCheckBox checkBox) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAgenciesFilterOnlyWithBaggageBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Used when there is no container; the root is inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAgenciesFilterOnlyWithBaggageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachment is decided only by attachToParent.
        View root = inflater.inflate(R.layout.item_agencies_filter_only_with_baggage, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAgenciesFilterOnlyWithBaggageBinding bind(@NonNull View rootView) {
        // The root doubles as the card view; a root of another type fails here with
        // ClassCastException before any lookup runs.
        CardView cardView = (CardView) rootView;

        // Only one child is looked up, so this uses a single null check instead of the
        // labeled-block chain; the message names R.id.checkBox.
        int id = R.id.checkBox;
        AppCompatCheckBox checkBox = rootView.findViewById(id);
        if (checkBox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemAgenciesFilterOnlyWithBaggageBinding((CardView) rootView, cardView, checkBox);
    }
}
