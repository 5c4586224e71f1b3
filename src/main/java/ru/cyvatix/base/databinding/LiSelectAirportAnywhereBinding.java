/*
 * Binds the "anywhere" airport list row. bind finds the name text and the bottom subname text
 * under a LinearLayout root, and throws with the name of the first id it cannot find. Both inflate
 * overloads create the row, attach it only if asked, and return the result of bind.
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

public final class LiSelectAirportAnywhereBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LiSelectAirportAnywhereBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtvBottomSubname, @NonNull TextView txtvName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSelectAirportAnywhereBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row on its own, with no parent and so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSelectAirportAnywhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only shapes layout params, and the addView below attaches
    // the view when requested.
    View root = inflater.inflate(R.layout.li_select_airport_anywhere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSelectAirportAnywhereBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is txtv_bottom_subname, then txtv_name. id holds the one being tried, so the error
    // names the first view that is missing.
    missingId: {
      id = R.id.txtv_bottom_subname;
      TextView txtvBottomSubname = rootView.findViewById(id);
      if (txtvBottomSubname == null) {
        break missingId;
      }

      id = R.id.txtv_name;
      TextView txtvName = rootView.findViewById(id);
      if (txtvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LiSelectAirportAnywhereBinding((LinearLayout) rootView, txtvBottomSubname, txtvName);
    }
    // getResourceName gives the readable resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
