/*
 * Connects the passenger count change layout to a binding object. Either `inflate` overload builds
 * the view tree and passes its root to `bind`, or a caller can pass an existing tree to `bind`
 * directly. `bind` looks up each required child in a fixed order and wraps the root once all are
 * present. A missing child ends binding with a NullPointerException that names that child's
 * resource.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.searchform.passtripclass.view.PassengerPickerButton;

public final class PassengersCountChangeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PassengersCountChangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PassengerPickerButton btnDecrement, @NonNull PassengerPickerButton btnIncrement,
      @NonNull TextView tvPassCount, @NonNull TextView tvPassSubtitle,
      @NonNull TextView tvPassTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersCountChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent params, and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengersCountChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` while forcing attach to false lets the inflater build layout params for the
    // root without adding it. Attaching happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.passengers_count_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengersCountChangeViewBinding bind(@NonNull View rootView) {
    // `id` is set before each lookup so that after a break it still holds the id of the child that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnDecrement;
      PassengerPickerButton btnDecrement = (PassengerPickerButton) rootView.findViewById(id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      PassengerPickerButton btnIncrement = (PassengerPickerButton) rootView.findViewById(id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.tvPassCount;
      TextView tvPassCount = (TextView) rootView.findViewById(id);
      if (tvPassCount == null) {
        break missingId;
      }

      id = R.id.tvPassSubtitle;
      TextView tvPassSubtitle = (TextView) rootView.findViewById(id);
      if (tvPassSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPassTitle;
      TextView tvPassTitle = (TextView) rootView.findViewById(id);
      if (tvPassTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so `bind` throws ClassCastException for a root of
      // any other type.
      return new PassengersCountChangeViewBinding((ConstraintLayout) rootView, btnDecrement,
          btnIncrement, tvPassCount, tvPassSubtitle, tvPassTitle);
    }
    // `getResourceName` turns the int id into its full resource name. For example, if both buttons
    // are found but `tvPassCount` is not, the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
