/*
 * Binds one schedule entry row. bind finds the flight time text and the price difference text
 * under a LinearLayout root, which also serves as rootLayout. inflate builds the row and passes it
 * through bind, which throws with the name of the first id it cannot find.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemTicketSegmentScheduleItemBinding implements ViewBinding {
  /**
   * The row's LinearLayout, returned by getRoot and also passed as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  public ItemTicketSegmentScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightTime, @NonNull LinearLayout rootLayout,
      @NonNull TextView priceDiff) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSegmentScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSegmentScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_ticket_segment_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSegmentScheduleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in order, flightTime and then priceDiff. id keeps the one last tried, so the
    // error names whichever view was found missing first.
    missingId: {
      id = R.id.flightTime;
      TextView flightTime = rootView.findViewById(id);
      if (flightTime == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it needs no lookup or null check. A root that is not a
      // LinearLayout fails this cast with ClassCastException before priceDiff is searched.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.priceDiff;
      TextView priceDiff = rootView.findViewById(id);
      if (priceDiff == null) {
        break missingId;
      }

      return new ItemTicketSegmentScheduleItemBinding((LinearLayout) rootView, flightTime,
          rootLayout, priceDiff);
    }
    // Builds the message from the resource name of the id that failed, such as the name of
    // R.id.priceDiff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
