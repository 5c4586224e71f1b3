/*
 * Binds the price map alert layout with its two buttons. `inflate` builds the tree and passes the
 * root to `bind`, which requires both buttons before it constructs the binding. A missing button
 * produces a NullPointerException naming its resource.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class PriceMapAlertBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PriceMapAlertBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnPriceMapAlertMaps,
      @NonNull AppCompatButton btnPriceMapAlertServices) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceMapAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceMapAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false while passing `parent` gives the root parent-based layout params.
    // `addView` below attaches it only when requested.
    View root = inflater.inflate(R.layout.price_map_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceMapAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first button is checked first, so when both are absent the message names the first
      // button's id.
      id = R.id.btnPriceMapAlertMaps;
      AppCompatButton btnPriceMapAlertMaps = (AppCompatButton) rootView.findViewById(id);
      if (btnPriceMapAlertMaps == null) {
        break missingId;
      }

      id = R.id.btnPriceMapAlertServices;
      AppCompatButton btnPriceMapAlertServices = (AppCompatButton) rootView.findViewById(id);
      if (btnPriceMapAlertServices == null) {
        break missingId;
      }

      return new PriceMapAlertBinding(rootView, btnPriceMapAlertMaps, btnPriceMapAlertServices);
    }
    // `id` still holds the id from the lookup that returned null, and `getResourceName` turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
