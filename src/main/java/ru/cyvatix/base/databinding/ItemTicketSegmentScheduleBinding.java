/*
 * Binds a layout whose only named view, a FlightsScheduleView, is the root itself. bind therefore
 * does no child lookup: it only checks for null and casts. inflate creates the view, adds it to a
 * parent if asked, then hands it to bind.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.ticket.presentation.widget.FlightsScheduleView;

public final class ItemTicketSegmentScheduleBinding implements ViewBinding {
  @NonNull
  public final FlightsScheduleView rootView;

  public ItemTicketSegmentScheduleBinding(@NonNull FlightsScheduleView rootView,
      @NonNull FlightsScheduleView schedule) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlightsScheduleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSegmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSegmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ticket_segment_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSegmentScheduleBinding bind(@NonNull View rootView) {
    // A null argument fails here with the parameter name, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The schedule view and the root are the same object. A root of any other class throws
    // ClassCastException here.
    FlightsScheduleView schedule = (FlightsScheduleView) rootView;

    return new ItemTicketSegmentScheduleBinding((FlightsScheduleView) rootView, schedule);
  }
}
