/*
 * Inflates or binds the item_subscription_ticket layout, a FrameLayout root with a divider,
 * content container, progress bar, a segmentsContainer LinearLayout, dates, a MultiCarrierLogoView
 * for the airline logo, and badge, price, price-difference and unknown-price views. Both inflate
 * overloads pass the new root to bind, which checks the ten required ids in a fixed order and
 * throws, naming the first one missing. The binding keeps the root and bottomDivider as public
 * fields.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.multicarrierlogo.MultiCarrierLogoView;

import ru.cyvatix.screen.subscriptions.view.PriceDiffTextView;

public final class ItemSubscriptionTicketBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds the view that bind found under R.id.bottomDivider; it stays fixed for the binding's
     * lifetime.
     */
    @NonNull
    public final View bottomDivider;

    public ItemSubscriptionTicketBinding(@NonNull FrameLayout rootView, @NonNull View bottomDivider,
            @NonNull ConstraintLayout content, @NonNull ProgressBar priceProgress,
            @NonNull LinearLayout segmentsContainer, @NonNull TextView subscriptionDates,
            @NonNull MultiCarrierLogoView ticketAirlineLogo, @NonNull AppCompatTextView ticketBadge,
            @NonNull AppCompatTextView ticketPrice, @NonNull PriceDiffTextView ticketPriceDiff,
            @NonNull AppCompatTextView ticketPriceUnknown) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is detached and has no container
     * layout params.
     */
    @NonNull
    public static ItemSubscriptionTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubscriptionTicketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false yields layout params matching parent's
        // type while returning the item root, which bind needs as its FrameLayout.
        View root = inflater.inflate(R.layout.item_subscription_ticket, parent, false);
        // Attachment is done here instead; parent must then be non-null because it is cast and
        // called.
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubscriptionTicketBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom; the first null breaks out with id still set to that view's
        // id.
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

            id = R.id.priceProgress;
            ProgressBar priceProgress = rootView.findViewById(id);
            if (priceProgress == null) {
                break missingId;
            }

            // segmentsContainer is required even though it is a container; a layout without it
            // fails here.
            id = R.id.segmentsContainer;
            LinearLayout segmentsContainer = rootView.findViewById(id);
            if (segmentsContainer == null) {
                break missingId;
            }

            id = R.id.subscriptionDates;
            TextView subscriptionDates = rootView.findViewById(id);
            if (subscriptionDates == null) {
                break missingId;
            }

            id = R.id.ticketAirlineLogo;
            MultiCarrierLogoView ticketAirlineLogo = rootView.findViewById(id);
            if (ticketAirlineLogo == null) {
                break missingId;
            }

            id = R.id.ticketBadge;
            AppCompatTextView ticketBadge = rootView.findViewById(id);
            if (ticketBadge == null) {
                break missingId;
            }

            id = R.id.ticketPrice;
            AppCompatTextView ticketPrice = rootView.findViewById(id);
            if (ticketPrice == null) {
                break missingId;
            }

            id = R.id.ticketPriceDiff;
            PriceDiffTextView ticketPriceDiff = rootView.findViewById(id);
            if (ticketPriceDiff == null) {
                break missingId;
            }

            // This is the final check; if ticketPriceUnknown is present, the block returns and the
            // exception below is not reached.
            id = R.id.ticketPriceUnknown;
            AppCompatTextView ticketPriceUnknown = rootView.findViewById(id);
            if (ticketPriceUnknown == null) {
                break missingId;
            }

            // The FrameLayout cast fails with ClassCastException if the layout's root is of
            // another type.
            return new ItemSubscriptionTicketBinding((FrameLayout) rootView, bottomDivider, content,
                    priceProgress, segmentsContainer, subscriptionDates, ticketAirlineLogo, ticketBadge,
                    ticketPrice, ticketPriceDiff, ticketPriceUnknown);
        }
        // getResourceName turns the failed id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
