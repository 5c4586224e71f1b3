/*
 * Inflates or binds the item_subscription_direction_header layout, a LinearLayout root with
 * tvDirection and tvIatas text views. Both inflate paths end in bind, which must find both
 * children before it builds the binding.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemSubscriptionDirectionHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemSubscriptionDirectionHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDirection, @NonNull TextView tvIatas) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubscriptionDirectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionDirectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent only for layout params and adding the view by hand keeps root pointing at
        // the inflated header in both cases.
        View root = inflater.inflate(R.layout.item_subscription_direction_header, parent, false);
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionDirectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Same labeled-block pattern: a missing tvDirection is reported even when tvIatas is also
        // absent, because the block exits at the first null.
        missingId: {
            id = R.id.tvDirection;
            TextView tvDirection = rootView.findViewById(id);
            if (tvDirection == null) {
                break missingId;
            }

            id = R.id.tvIatas;
            TextView tvIatas = rootView.findViewById(id);
            if (tvIatas == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other view type fails the cast.
            return new ItemSubscriptionDirectionHeaderBinding((LinearLayout) rootView, tvDirection, tvIatas);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
