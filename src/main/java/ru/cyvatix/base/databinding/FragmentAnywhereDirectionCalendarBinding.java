package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import com.ixdelia.ui.calendar.CalendarView;


/**
 * The type Fragment anywhere direction calendar binding.
 */
public final class FragmentAnywhereDirectionCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout startSearchButton;

  public FragmentAnywhereDirectionCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull TextView buttonTextView,
      @NonNull CalendarView calendarView, @NonNull FrameLayout startSearchButton,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
    this.startSearchButton = startSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment anywhere direction calendar binding.
   *
   * @param inflater the inflater
   * @return the fragment anywhere direction calendar binding
   */
  @NonNull
  public static FragmentAnywhereDirectionCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment anywhere direction calendar binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment anywhere direction calendar binding
   */
  @NonNull
  public static FragmentAnywhereDirectionCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params while still
    // returning root, not parent.
    View root = inflater.inflate(R.layout.fragment_anywhere_direction_calendar, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment anywhere direction calendar binding.
   *
   * @param rootView the root view
   * @return the fragment anywhere direction calendar binding
   */
  @NonNull
  public static FragmentAnywhereDirectionCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its resource id first; a break leaves id pointing at the view that was
    // not found, and later views are not checked.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TextView buttonTextView = rootView.findViewById(id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.startSearchButton;
      FrameLayout startSearchButton = rootView.findViewById(id);
      if (startSearchButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentAnywhereDirectionCalendarBinding((ConstraintLayout) rootView, appBar,
          buttonTextView, calendarView, startSearchButton, toolbar);
    }
    // The exception message carries the full resource name, e.g. "package:id/toolbar" when the
    // toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
