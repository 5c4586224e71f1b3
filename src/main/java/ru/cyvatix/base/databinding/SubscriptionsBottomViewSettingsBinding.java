/*
 * Checks that an inflated footer layout contains all the children it needs, then wraps its root,
 * which is a SubscriptionsSettingsFooterView, together with its two divider views. Both inflate
 * overloads lead into bind, and callers that already hold the view tree can call bind directly.
 * bind looks up twelve children by id in a fixed order: three LinearLayout buttons, three icons,
 * two labels, two progress bars and two dividers. If any lookup fails, it throws a
 * NullPointerException naming the first missing id, so any binding it returns had every one of
 * those children present.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.subscriptionsall.view.common.SubscriptionsSettingsFooterView;

public final class SubscriptionsBottomViewSettingsBinding implements ViewBinding {
  /**
   * The inflated root, kept with its footer type so callers can use the footer's own methods
   * without a cast; getRoot returns this same object.
   */
  @NonNull
  public final SubscriptionsSettingsFooterView rootView;

  /**
   * Found under the root by R.id.firstDivider; bind throws before construction if it is absent, so
   * this field is never null.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Called by bind only after every lookup succeeded, and the same root object arrives both as
   * rootView and as subscriptionBottomView.
   */
  public SubscriptionsBottomViewSettingsBinding(@NonNull SubscriptionsSettingsFooterView rootView,
      @NonNull LinearLayout btnRemove, @NonNull LinearLayout btnSettings,
      @NonNull LinearLayout btnUpdate, @NonNull View firstDivider, @NonNull ImageView removeIcon,
      @NonNull TextView removeLabel, @NonNull ProgressBar removeProgress,
      @NonNull View secondDivider, @NonNull ImageView settingsIcon,
      @NonNull TextView settingsLabel, @NonNull ProgressBar settingsProgress,
      @NonNull SubscriptionsSettingsFooterView subscriptionBottomView,
      @NonNull ImageView updateIcon) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public SubscriptionsSettingsFooterView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container to turn the root's layout_ attributes into
   * layout params, and the view stays detached.
   */
  @NonNull
  public static SubscriptionsBottomViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsBottomViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still makes the inflater build layout params of the
    // parent's type, while attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.subscriptions_bottom_view_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SubscriptionsSettingsFooterView, or the casts further down throw
   * ClassCastException.
   */
  @NonNull
  public static SubscriptionsBottomViewSettingsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the first null breaks out of this block with id still
    // holding that lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.btnRemove;
      LinearLayout btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = rootView.findViewById(id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.removeIcon;
      ImageView removeIcon = rootView.findViewById(id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.removeLabel;
      TextView removeLabel = rootView.findViewById(id);
      if (removeLabel == null) {
        break missingId;
      }

      id = R.id.removeProgress;
      ProgressBar removeProgress = rootView.findViewById(id);
      if (removeProgress == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = rootView.findViewById(id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.settingsLabel;
      TextView settingsLabel = rootView.findViewById(id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.settingsProgress;
      ProgressBar settingsProgress = rootView.findViewById(id);
      if (settingsProgress == null) {
        break missingId;
      }

      // The root itself serves as subscriptionBottomView, so that entry needs no findViewById
      // lookup.
      SubscriptionsSettingsFooterView subscriptionBottomView = (SubscriptionsSettingsFooterView) rootView;

      id = R.id.updateIcon;
      ImageView updateIcon = rootView.findViewById(id);
      if (updateIcon == null) {
        break missingId;
      }

      return new SubscriptionsBottomViewSettingsBinding((SubscriptionsSettingsFooterView) rootView,
          btnRemove, btnSettings, btnUpdate, firstDivider, removeIcon, removeLabel, removeProgress,
          secondDivider, settingsIcon, settingsLabel, settingsProgress, subscriptionBottomView,
          updateIcon);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so a missing
    // settingsLabel is reported by that full name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
