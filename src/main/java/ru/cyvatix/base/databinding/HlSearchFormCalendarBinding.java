/*
 * Binds the hl_search_form_calendar layout with a ConstraintLayout root. inflate builds the tree
 * and hands its root to bind. bind requires seven child views by ID, check-in views before
 * check-out views, and throws naming the first one absent. Three of them, the divider and the two
 * containers, are exposed as public View fields alongside the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class HlSearchFormCalendarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class under that ID satisfies bind, and callers get only the View
   * API without a cast.
   */
  @NonNull
  public final View calendarDivider;

  @NonNull
  public final View checkInContainer;

  @NonNull
  public final View checkOutContainer;

  /**
   * bind passes the same ConstraintLayout as both rootView and rootLayout.
   */
  public HlSearchFormCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calendarDivider, @NonNull View checkInContainer,
      @NonNull ImageView checkInIcon, @NonNull TextView checkInText,
      @NonNull View checkOutContainer, @NonNull ImageView checkOutIcon,
      @NonNull TextView checkOutText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.calendarDivider = calendarDivider;
    this.checkInContainer = checkInContainer;
    this.checkOutContainer = checkOutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlSearchFormCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlSearchFormCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The view is attached by hand below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hl_search_form_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlSearchFormCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if calendarDivider and checkInContainer are found but checkInIcon is not, the break
    // leaves id at R.id.checkInIcon, and the four later lookups never run.
    missingId: {
      id = R.id.calendarDivider;
      View calendarDivider = rootView.findViewById(id);
      if (calendarDivider == null) {
        break missingId;
      }

      id = R.id.checkInContainer;
      View checkInContainer = rootView.findViewById(id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.checkInIcon;
      ImageView checkInIcon = rootView.findViewById(id);
      if (checkInIcon == null) {
        break missingId;
      }

      id = R.id.checkInText;
      TextView checkInText = rootView.findViewById(id);
      if (checkInText == null) {
        break missingId;
      }

      // The check-out lookups mirror the check-in ones, so the container is checked before its
      // icon and text.
      id = R.id.checkOutContainer;
      View checkOutContainer = rootView.findViewById(id);
      if (checkOutContainer == null) {
        break missingId;
      }

      id = R.id.checkOutIcon;
      ImageView checkOutIcon = rootView.findViewById(id);
      if (checkOutIcon == null) {
        break missingId;
      }

      id = R.id.checkOutText;
      TextView checkOutText = rootView.findViewById(id);
      if (checkOutText == null) {
        break missingId;
      }

      // The cast comes after all seven lookups, so a missing child is reported before a root of
      // the wrong type would throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new HlSearchFormCalendarBinding(rootLayout, calendarDivider, checkInContainer,
          checkInIcon, checkInText, checkOutContainer, checkOutIcon, checkOutText, rootLayout);
    }
    // getResourceName gives the package:type/entry form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
