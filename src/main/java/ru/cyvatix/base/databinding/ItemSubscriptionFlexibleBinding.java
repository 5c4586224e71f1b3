/*
 * Inflates or binds the item_subscription_flexible layout, a FrameLayout root with a divider,
 * content container, price-difference view, progress bar, badge, dates, a subscriptionPrice text
 * view and an unknown-price view. Unlike the direction layouts, it looks up subscriptionPrice
 * instead of directionPrice. bind checks the eight ids in a fixed order and throws, naming the
 * first absent one. The resulting binding holds the root and bottomDivider.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView;

/**
 * Instances come from bind, reached through either inflate overload, and bind constructs one only
 * after every required child was found.
 */
public final class ItemSubscriptionFlexibleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View bottomDivider;

    public ItemSubscriptionFlexibleBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
            @NonNull ConstraintLayout content, @NonNull PriceDiffTextView directionPriceDiff,
            @NonNull ProgressBar priceProgress, @NonNull AppCompatTextView subscriptionBadge,
            @NonNull TextView subscriptionDates, @NonNull AppCompatTextView subscriptionPrice,
            @NonNull AppCompatTextView subscriptionPriceUnknown) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and nothing is
     * attached.
     */
    @NonNull
    public static ItemSubscriptionFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionFlexibleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed to the inflater only for layout params; false keeps the returned view
        // as the item root.
        View root = inflater.inflate(R.layout.item_subscription_flexible, parent, false);
        // When this flag is true, parent must be non-null because it is cast and receives the
        // inflated root.
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionFlexibleBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id left at the failed view's id; the code after the
        // block runs only through a break, since the block ends in a return.
        missingId: {
            id = R.id.bottomDivider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.directionPriceDiff;
            PriceDiffTextView directionPriceDiff = rootView.findViewById(id);
            if (directionPriceDiff == null) {
                break missingId;
            }

            id = R.id.priceProgress;
            ProgressBar priceProgress = rootView.findViewById(id);
            if (priceProgress == null) {
                break missingId;
            }

            id = R.id.subscriptionBadge;
            AppCompatTextView subscriptionBadge = rootView.findViewById(id);
            if (subscriptionBadge == null) {
                break missingId;
            }

            id = R.id.subscriptionDates;
            TextView subscriptionDates = rootView.findViewById(id);
            if (subscriptionDates == null) {
                break missingId;
            }

            // subscriptionPrice is checked after subscriptionDates, so a layout lacking both
            // reports subscriptionDates.
            id = R.id.subscriptionPrice;
            AppCompatTextView subscriptionPrice = rootView.findViewById(id);
            if (subscriptionPrice == null) {
                break missingId;
            }

            id = R.id.subscriptionPriceUnknown;
            AppCompatTextView subscriptionPriceUnknown = rootView.findViewById(id);
            if (subscriptionPriceUnknown == null) {
                break missingId;
            }

            // The root must be a FrameLayout; otherwise the cast throws ClassCastException even
            // though all children were found.
            return new ItemSubscriptionFlexibleBinding((FrameLayout) rootView, bottomDivider, content,
                    directionPriceDiff, priceProgress, subscriptionBadge, subscriptionDates,
                    subscriptionPrice, subscriptionPriceUnknown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
