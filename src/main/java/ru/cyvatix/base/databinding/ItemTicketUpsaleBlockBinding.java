/*
 * Binds the upsale block, whose only named view is its LinearLayout root. bind checks for null and
 * casts. inflate takes the same path after creating the view.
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

public final class ItemTicketUpsaleBlockBinding implements ViewBinding {
  /**
   * The block's LinearLayout root, the same object bind passes as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  public ItemTicketUpsaleBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketUpsaleBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketUpsaleBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the separate addView attaches the view when asked.
    View root = inflater.inflate(R.layout.item_ticket_upsale_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketUpsaleBlockBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException naming rootView, despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root. A different view class throws ClassCastException here.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ItemTicketUpsaleBlockBinding((LinearLayout) rootView, rootLayout);
  }
}
