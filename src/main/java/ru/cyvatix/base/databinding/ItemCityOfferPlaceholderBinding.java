/*
 * Binds the item_city_offer_placeholder layout, whose root is a ConstraintLayout holding four
 * ShimmerLayout children. inflate creates the tree, attaches it to a parent only when asked, and
 * passes the root to bind. bind finds the four shimmer views in a fixed order: city, country,
 * flag, then price. It throws a NullPointerException naming the first one that is missing. getRoot
 * exposes the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.shimmer.ShimmerLayout;

import ru.cyvatix.base.R;

public final class ItemCityOfferPlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemCityOfferPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerLayout shimmerCity, @NonNull ShimmerLayout shimmerCountry,
            @NonNull ShimmerLayout shimmerFlag, @NonNull ShimmerLayout shimmerPrice) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityOfferPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityOfferPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; only attachToParent controls whether the root is added to parent.
        View root = inflater.inflate(R.layout.item_city_offer_placeholder, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCityOfferPlaceholderBinding bind(@NonNull View rootView) {
        int id;
        // id records each lookup in turn, so the exception names the first missing shimmer; with
        // city and country present but flag absent, it names R.id.shimmerFlag.
        missingId: {
            id = R.id.shimmerCity;
            ShimmerLayout shimmerCity = rootView.findViewById(id);
            if (shimmerCity != null) {
                id = R.id.shimmerCountry;
                ShimmerLayout shimmerCountry = rootView.findViewById(id);
                if (shimmerCountry != null) {
                    id = R.id.shimmerFlag;
                    ShimmerLayout shimmerFlag = rootView.findViewById(id);
                    if (shimmerFlag != null) {
                        id = R.id.shimmerPrice;
                        ShimmerLayout shimmerPrice = rootView.findViewById(id);
                        if (shimmerPrice != null) {
                            // A root that is not a ConstraintLayout fails here with
                            // ClassCastException after all four lookups succeed.
                            return new ItemCityOfferPlaceholderBinding((ConstraintLayout) rootView, shimmerCity,
                                    shimmerCountry, shimmerFlag, shimmerPrice);
                        }
                    }
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
