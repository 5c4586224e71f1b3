/*
 * Binds a week day cell whose root is a WeekDayView holding a WeekDayBackground and a text view.
 * inflate creates the tree from the layout and delegates to bind. bind looks up both children by
 * ID, background first, and casts the root to WeekDayView. A missing child stops it with an
 * exception naming that ID.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.ui.views.weekdays.WeekDayBackground;
import ru.cyvatix.ui.views.weekdays.WeekDayView;

public final class WeekDayViewBinding implements ViewBinding {
  @NonNull
  public final WeekDayView rootView;

  public WeekDayViewBinding(@NonNull WeekDayView rootView, @NonNull WeekDayBackground backgroundView,
      @NonNull TextView weekDayTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeekDayView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise addView on it throws.
    View root = inflater.inflate(R.layout.week_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekDayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      WeekDayBackground backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.weekDayTextView;
      TextView weekDayTextView = rootView.findViewById(id);
      if (weekDayTextView == null) {
        break missingId;
      }

      // This cast requires the layout root to be a WeekDayView; any other root type throws
      // ClassCastException here, even when both children were found.
      return new WeekDayViewBinding((WeekDayView) rootView, backgroundView, weekDayTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
