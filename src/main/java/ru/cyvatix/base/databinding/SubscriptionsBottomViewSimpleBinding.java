/*
 * Verifies and wraps a smaller footer layout whose root is a SubscriptionsSimpleFooterView. It has
 * two LinearLayout buttons, two icons, one progress bar and one divider. The inflate overloads and
 * direct callers all go through bind, which runs six lookups in a fixed order. The first missing
 * id is turned into a NullPointerException, so a returned binding always has its root and divider
 * in place.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.subscriptionsall.view.common.SubscriptionsSimpleFooterView;

public final class SubscriptionsBottomViewSimpleBinding implements ViewBinding {
  /**
   * The root view as passed to bind, typed as the footer; getRoot returns this same object.
   */
  @NonNull
  public final SubscriptionsSimpleFooterView rootView;

  /**
   * The layout's single divider, found by R.id.divider; it is non-null because bind checks it
   * before construction.
   */
  @NonNull
  public final View divider;

  /**
   * Reached only from bind once all six lookups succeed; rootView and subscriptionBottomView are
   * the same object.
   */
  public SubscriptionsBottomViewSimpleBinding(@NonNull SubscriptionsSimpleFooterView rootView,
      @NonNull LinearLayout btnRemove, @NonNull LinearLayout btnUpdate, @NonNull View divider,
      @NonNull ImageView removeIcon, @NonNull ProgressBar removeProgress,
      @NonNull SubscriptionsSimpleFooterView subscriptionBottomView,
      @NonNull ImageView updateIcon) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SubscriptionsSimpleFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsBottomViewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsBottomViewSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params; attaching, if requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscriptions_bottom_view_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsBottomViewSimpleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnRemove;
      LinearLayout btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = rootView.findViewById(id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.removeProgress;
      ProgressBar removeProgress = rootView.findViewById(id);
      if (removeProgress == null) {
        break missingId;
      }

      // This cast comes after five lookups, so a tree that lacks, for example, removeIcon is
      // reported as a missing id before a wrong root class can surface as ClassCastException.
      SubscriptionsSimpleFooterView subscriptionBottomView = (SubscriptionsSimpleFooterView) rootView;

      id = R.id.updateIcon;
      ImageView updateIcon = rootView.findViewById(id);
      if (updateIcon == null) {
        break missingId;
      }

      return new SubscriptionsBottomViewSimpleBinding((SubscriptionsSimpleFooterView) rootView,
          btnRemove, btnUpdate, divider, removeIcon, removeProgress, subscriptionBottomView,
          updateIcon);
    }
    // Resolves the id from the failed lookup to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
