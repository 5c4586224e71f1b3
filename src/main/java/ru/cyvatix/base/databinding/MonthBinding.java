/*
 * Binds a calendar month layout under a MonthView root. bind finds the average price text, the
 * calendar grid, the title and the week-days block. The week-days block is not kept as a plain
 * view but wrapped through CalendarWeekDaysViewBinding.bind into its own binding. The first
 * missing id ends the lookup with an exception naming it.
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

import ru.cyvatix.screen.calendar.view.CalendarGridView;
import ru.cyvatix.screen.calendar.view.MonthView;

public final class MonthBinding implements ViewBinding {
  /**
   * The MonthView at the top of the layout, returned by getRoot.
   */
  @NonNull
  public final MonthView rootView;

  public MonthBinding(@NonNull MonthView rootView, @NonNull TextView avgPrice,
      @NonNull CalendarGridView calendarGrid, @NonNull TextView title,
      @NonNull CalendarWeekDaysViewBinding weekDays) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run avg_price, calendar_grid, title, then week_days, and id always holds the one
    // being tried.
    missingId: {
      id = R.id.avg_price;
      TextView avgPrice = rootView.findViewById(id);
      if (avgPrice == null) {
        break missingId;
      }

      id = R.id.calendar_grid;
      CalendarGridView calendarGrid = rootView.findViewById(id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_days;
      // Fetched as a plain View because it is handed to the nested binding's bind, not stored as a
      // widget.
      View weekDays = rootView.findViewById(id);
      if (weekDays == null) {
        break missingId;
      }
      // Runs only after week_days is known to exist. Any failure inside the nested bind comes from
      // that method, not from the label below.
      CalendarWeekDaysViewBinding binding_weekDays = CalendarWeekDaysViewBinding.bind(weekDays);

      // The root must be a MonthView, or this cast throws ClassCastException.
      return new MonthBinding((MonthView) rootView, avgPrice, calendarGrid, title, binding_weekDays
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
