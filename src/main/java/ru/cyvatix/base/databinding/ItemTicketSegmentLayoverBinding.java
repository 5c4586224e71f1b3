/*
 * Wraps the layover row layout. bind finds the hint container, the icon and the transfer duration
 * text under a FrameLayout root, and throws if any of them is absent. Both inflate overloads end
 * in bind, so every instance passes the same lookup. getRoot returns the root for the caller to
 * place in a list or container.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemTicketSegmentLayoverBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  public ItemTicketSegmentLayoverBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout hintContainer, @NonNull ImageView icon,
      @NonNull TextView transferDurationText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSegmentLayoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSegmentLayoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and the addView
    // below does any attaching, so the view passed to bind is always the inflated root and never
    // the parent.
    View root = inflater.inflate(R.layout.item_ticket_segment_layover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSegmentLayoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets each failed lookup jump to the shared error below. id holds the resource last
    // tried, so a missing icon reports the name of R.id.icon even if the text after it is also
    // absent.
    missingId: {
      id = R.id.hintContainer;
      LinearLayout hintContainer = rootView.findViewById(id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.transferDurationText;
      TextView transferDurationText = rootView.findViewById(id);
      if (transferDurationText == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemTicketSegmentLayoverBinding((FrameLayout) rootView, hintContainer, icon,
          transferDurationText);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
