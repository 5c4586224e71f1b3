/*
 * Inflates the item_result_direct_flights_tip layout, a FrameLayout containing a LinearLayout
 * btnTip and two text views, and binds it. Each inflate call ends in bind, which checks btnTip,
 * ticketsCount and tvTipText in that order and throws a NullPointerException naming the first id
 * it cannot find.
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
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemResultDirectFlightsTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemResultDirectFlightsTipBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnTip, @NonNull TextView ticketsCount, @NonNull TextView tvTipText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultDirectFlightsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultDirectFlightsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so bind gets the FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_result_direct_flights_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultDirectFlightsTipBinding bind(@NonNull View rootView) {
    int id;
    // Break-based checks keep one error path; id is set before each lookup, so a layout lacking
    // ticketsCount reports that name even though btnTip was found.
    missingId: {
      id = R.id.btnTip;
      LinearLayout btnTip = (LinearLayout) rootView.findViewById(id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.ticketsCount;
      TextView ticketsCount = (TextView) rootView.findViewById(id);
      if (ticketsCount == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = (TextView) rootView.findViewById(id);
      if (tvTipText == null) {
        break missingId;
      }

      return new ItemResultDirectFlightsTipBinding((FrameLayout) rootView, btnTip, ticketsCount,
          tvTipText);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
