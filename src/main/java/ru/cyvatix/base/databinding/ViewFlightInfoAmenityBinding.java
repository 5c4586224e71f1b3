/*
 * Binds the view_flight_info_amenity layout into a caller-supplied parent. inflate attaches the
 * content to parent and then binds parent itself, so the binding's root is that ViewGroup. bind
 * requires icon, subtitleText and titleText under the given view.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class ViewFlightInfoAmenityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewFlightInfoAmenityBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightInfoAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nothing to attach to, so null is rejected up front with a
    // NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent. The
    // binding then searches parent for the children.
    inflater.inflate(R.layout.view_flight_info_amenity, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFlightInfoAmenityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run icon, subtitleText, titleText. The first one that is absent stops the
      // chain, and its id goes to the exception.
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TextView subtitleText = rootView.findViewById(R.id.subtitleText);
      if (subtitleText == null) {
        id = R.id.subtitleText;
        break missingId;
      }
      TextView titleText = rootView.findViewById(R.id.titleText);
      if (titleText == null) {
        id = R.id.titleText;
        break missingId;
      }
      // rootView is stored as a plain View without a cast, so any view containing the three
      // children is accepted.
      return new ViewFlightInfoAmenityBinding(rootView, icon, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
