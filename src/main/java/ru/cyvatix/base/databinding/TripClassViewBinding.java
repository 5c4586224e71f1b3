/*
 * Verifies that an inflated layout, whose root is a TripClassView, contains its two radio buttons,
 * then wraps that root. Both inflate overloads end in bind. bind checks the buttons in order and
 * throws a NullPointerException naming the first missing id. Callers get the root, typed as
 * TripClassView, through getRoot.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.searchform.passtripclass.view.TripClassView;

/**
 * Inflation target:
 * @layout:trip_class_view@
 *
 * @source:ru.cyvatix.base.R.layout.trip_class_view
 **/
public final class TripClassViewBinding implements ViewBinding {
  /**
   * The TripClassView root, returned unchanged by getRoot.
   */
  @NonNull
  public final TripClassView rootView;

  /**
   * Invoked by bind only after both radio buttons were found; only the root is kept.
   */
  public TripClassViewBinding(@NonNull TripClassView rootView, @NonNull RadioButton rbBusiness,
      @NonNull RadioButton rbEconomy) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TripClassView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_class_view, parent, false);
    // parent receives addView here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripClassViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    // rbBusiness is checked before rbEconomy, so a layout missing both is reported as missing
    // rbBusiness.
    missingId: {
      id = R.id.rbBusiness;
      RadioButton rbBusiness = rootView.findViewById(id);
      if (rbBusiness == null) {
        break missingId;
      }

      id = R.id.rbEconomy;
      RadioButton rbEconomy = rootView.findViewById(id);
      if (rbEconomy == null) {
        break missingId;
      }

      // A root of any class other than TripClassView throws ClassCastException here, after both
      // lookups succeed.
      return new TripClassViewBinding((TripClassView) rootView, rbBusiness, rbEconomy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
