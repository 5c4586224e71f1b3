/*
 * Binds the item_flight_info_amenities layout, whose root is a LinearLayout. inflate builds the
 * tree, attaches it to a parent only on request, and passes the root to bind. bind treats the root
 * itself as the amenities view and looks up one required child, servicesListContainer. It throws a
 * NullPointerException naming that child if it is absent.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemFlightInfoAmenitiesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemFlightInfoAmenitiesBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout amenities, @NonNull LinearLayout servicesListContainer) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlightInfoAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlightInfoAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachToParent alone decides whether the root is added.
        View root = inflater.inflate(R.layout.item_flight_info_amenities, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlightInfoAmenitiesBinding bind(@NonNull View rootView) {
        // The root doubles as the amenities view; a root that is not a LinearLayout fails here
        // with ClassCastException before the lookup.
        LinearLayout amenities = (LinearLayout) rootView;

        // Only one child is required, so a single null check replaces the labeled-block chain, and
        // the message names R.id.servicesListContainer.
        int id = R.id.servicesListContainer;
        LinearLayout servicesListContainer = rootView.findViewById(id);
        if (servicesListContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemFlightInfoAmenitiesBinding((LinearLayout) rootView, amenities,
                servicesListContainer);
    }
}
