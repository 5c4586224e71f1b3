/*
 * Wraps a layout whose root is itself a WeekDaysRowView. bind only null-checks and casts the root
 * with no id lookup, and the binding exposes that view through rootView and getRoot.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.calendar.view.WeekDaysRowView;

public final class CalendarWeekDaysViewBinding implements ViewBinding {
  @NonNull
  public final WeekDaysRowView rootView;

  public CalendarWeekDaysViewBinding(@NonNull WeekDaysRowView rootView,
      @NonNull WeekDaysRowView weekDaysRowView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeekDaysRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekDaysViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekDaysViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_week_days_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekDaysViewBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what turns a null root into an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // weekDaysRowView is the root object itself; any other root type throws ClassCastException on
    // this cast.
    WeekDaysRowView weekDaysRowView = (WeekDaysRowView) rootView;

    return new CalendarWeekDaysViewBinding((WeekDaysRowView) rootView, weekDaysRowView);
  }
}
