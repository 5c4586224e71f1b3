/*
 * Inflates the item_result_placeholder layout, a FrameLayout with a badge, a content card, a
 * shimmer layout and its container, and binds it after checking all five required ids. bind shares
 * one error path for missing views and, when all are present, wraps the root cast to FrameLayout;
 * besides the root the binding keeps priceShimmerView as a public field.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.shimmer.ShimmerLayout;

import ru.cyvatix.base.R;

public final class ItemResultPlaceholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set from the priceShimmerView lookup when built through bind, which throws rather than pass on
   * a missing view.
   */
  @NonNull
  public final View priceShimmerView;

  public ItemResultPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badgeView, @NonNull CardView contentCard,
      @NonNull View priceShimmerView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull LinearLayout shimmersContainer) {
    this.rootView = rootView;
    this.priceShimmerView = priceShimmerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view passed to bind is the FrameLayout; attachToParent adds it
    // afterwards.
    View root = inflater.inflate(R.layout.item_result_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = (TextView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.contentCard;
      CardView contentCard = (CardView) rootView.findViewById(id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.priceShimmerView;
      // Looked up as a plain View with no cast, so the layout may declare this id on any widget
      // type.
      View priceShimmerView = rootView.findViewById(id);
      if (priceShimmerView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // A view with this id that is not a ShimmerLayout fails with ClassCastException instead of
      // the missing-view error.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.shimmersContainer;
      LinearLayout shimmersContainer = (LinearLayout) rootView.findViewById(id);
      if (shimmersContainer == null) {
        break missingId;
      }

      return new ItemResultPlaceholderBinding((FrameLayout) rootView, badgeView, contentCard,
          priceShimmerView, shimmerLayout, shimmersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
