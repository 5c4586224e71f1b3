/*
 * Inflates or binds the item_subscription_direction layout: a FrameLayout root containing a
 * ConstraintLayout content area, a bottom divider, and price, price-difference, progress, badge,
 * dates and unknown-price views. bind verifies all eight children in one fixed order and fails on
 * the first absent one. Of the children, only bottomDivider is kept as a public field next to the
 * root.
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

public final class ItemSubscriptionDirectionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Final and set once in the constructor, so it always refers to the divider found during bind.
     */
    @NonNull
    public final View bottomDivider;

    public ItemSubscriptionDirectionBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
            @NonNull ConstraintLayout content, @NonNull AppCompatTextView directionPrice,
            @NonNull PriceDiffTextView directionPriceDiff, @NonNull ProgressBar priceProgress,
            @NonNull AppCompatTextView subscriptionBadge, @NonNull TextView subscriptionDates,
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
     * Convenience overload: with no parent, the root is inflated without container layout params.
     */
    @NonNull
    public static ItemSubscriptionDirectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionDirectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_subscription_direction, parent, false);
        // parent must be non-null when attachToParent is true, since it is cast and used to add
        // the view.
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionDirectionBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which id the error reports: bottomDivider is checked first
        // and subscriptionPriceUnknown last.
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

            id = R.id.directionPrice;
            AppCompatTextView directionPrice = rootView.findViewById(id);
            if (directionPrice == null) {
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

            id = R.id.subscriptionPriceUnknown;
            AppCompatTextView subscriptionPriceUnknown = rootView.findViewById(id);
            if (subscriptionPriceUnknown == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root must be a FrameLayout or the
            // cast throws ClassCastException.
            return new ItemSubscriptionDirectionBinding((FrameLayout) rootView, bottomDivider, content,
                    directionPrice, directionPriceDiff, priceProgress, subscriptionBadge, subscriptionDates,
                    subscriptionPriceUnknown);
        }
        // id still holds the id of the lookup that failed; getResourceName turns it into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time, before any caller can receive a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
