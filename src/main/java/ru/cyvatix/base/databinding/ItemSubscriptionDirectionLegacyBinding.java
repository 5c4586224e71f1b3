/*
 * Inflates or binds the item_subscription_direction_legacy layout, whose required children match
 * those of ItemSubscriptionDirectionBinding: divider, content container, price, price difference,
 * progress bar, badge, dates and unknown price, all under a FrameLayout root. The inflate
 * overloads produce the root view and delegate to bind. bind checks all eight ids in order and
 * only then builds the binding, which holds the root and bottomDivider.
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

public final class ItemSubscriptionDirectionLegacyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Set once from the view that bind found under R.id.bottomDivider.
     */
    @NonNull
    public final View bottomDivider;

    public ItemSubscriptionDirectionLegacyBinding(@NonNull FrameLayout rootView,
            @NonNull View bottomDivider, @NonNull ConstraintLayout content,
            @NonNull AppCompatTextView directionPrice, @NonNull PriceDiffTextView directionPriceDiff,
            @NonNull ProgressBar priceProgress, @NonNull AppCompatTextView subscriptionBadge,
            @NonNull TextView subscriptionDates,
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
     * Shorthand for inflate(inflater, null, false): the root is detached and has no container
     * layout params.
     */
    @NonNull
    public static ItemSubscriptionDirectionLegacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionDirectionLegacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; with false, inflate returns the layout
        // root itself, whereas true would return parent.
        View root = inflater.inflate(R.layout.item_subscription_direction_legacy, parent, false);
        // Adding after inflation gives the same attached result while still handing bind the
        // item's own root; parent must be non-null here.
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionDirectionLegacyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id before calling findViewById, so after a break id identifies the
        // missing view.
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

            // This is the last required child; once it is found, the block reaches the return and
            // the error path below is skipped.
            id = R.id.subscriptionPriceUnknown;
            AppCompatTextView subscriptionPriceUnknown = rootView.findViewById(id);
            if (subscriptionPriceUnknown == null) {
                break missingId;
            }

            // The FrameLayout cast assumes the layout's root type; a different root throws
            // ClassCastException.
            return new ItemSubscriptionDirectionLegacyBinding((FrameLayout) rootView, bottomDivider,
                    content, directionPrice, directionPriceDiff, priceProgress, subscriptionBadge,
                    subscriptionDates, subscriptionPriceUnknown);
        }
        // Translates the failed id into its resource name so the exception message shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
