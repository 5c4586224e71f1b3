/*
 * Binds the item_currency layout, whose root is a RelativeLayout with two text views. inflate
 * builds the tree, attaches it to a parent on request, and passes the root to bind. bind looks up
 * the currency code view first and the name view second, and throws naming whichever is missing
 * first. getRoot returns the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemCurrencyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ItemCurrencyBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvCurrencyCode, @NonNull TextView tvCurrencyName) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated with no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that only attachToParent decides attachment.
        View root = inflater.inflate(R.layout.item_currency, parent, false);
        if (attachToParent) {
            // Executed only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCurrencyBinding bind(@NonNull View rootView) {
        int id;
        // tvCurrencyCode is checked before tvCurrencyName; id keeps the failing id, so if the code
        // view exists but the name does not, the message names R.id.tvCurrencyName.
        missingId: {
            id = R.id.tvCurrencyCode;
            TextView tvCurrencyCode = rootView.findViewById(id);
            if (tvCurrencyCode != null) {
                id = R.id.tvCurrencyName;
                TextView tvCurrencyName = rootView.findViewById(id);
                if (tvCurrencyName != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // RelativeLayout.
                    return new ItemCurrencyBinding((RelativeLayout) rootView, tvCurrencyCode,
                            tvCurrencyName);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
