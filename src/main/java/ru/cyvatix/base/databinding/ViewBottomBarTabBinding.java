/*
 * Binds the view_bottom_bar_tab layout, whose root must be a BottomBarTabView. bind requires a
 * Badge, an icon ImageView and a title TextView beneath the root, checked in that order, and then
 * wraps the root so getRoot returns it typed.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.badge.Badge;

import ru.cyvatix.base.R;
import ru.cyvatix.navigation.BottomBarTabView;

public final class ViewBottomBarTabBinding implements ViewBinding {
  @NonNull
  public final BottomBarTabView rootView;

  public ViewBottomBarTabBinding(@NonNull BottomBarTabView rootView, @NonNull Badge badge,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottomBarTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tab view with no parent, so it is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBarTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view to parent only when attachToParent is true. A
    // null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.view_bottom_bar_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBarTabBinding bind(@NonNull View rootView) {
    int id;
    // If badge is missing, ivIcon and tvTitle are never looked up, because the break goes straight
    // to the throw with id set to R.id.badge.
    missingId: {
      Badge badge = rootView.findViewById(R.id.badge);
      if (badge == null) {
        id = R.id.badge;
        break missingId;
      }
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      // The BottomBarTabView cast runs only after all three children are found. A different root
      // type fails here with a ClassCastException.
      return new ViewBottomBarTabBinding((BottomBarTabView) rootView, badge, ivIcon, tvTitle);
    }
    // Looks up the resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
