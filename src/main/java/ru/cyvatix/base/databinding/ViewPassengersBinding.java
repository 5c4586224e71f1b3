/*
 * Binds the view_passengers layout, which holds an icon and a text view for each of adults,
 * children and infants. inflate adds the layout's views into the given parent and binds the
 * parent, so the parent becomes the binding's root. bind finds all six views by ID, each icon
 * before its text, and stops at the first one that is absent.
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

public final class ViewPassengersBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewPassengersBinding(@NonNull View rootView, @NonNull ImageView adultsIcon,
      @NonNull TextView adultsText, @NonNull ImageView childrenIcon,
      @NonNull TextView childrenText, @NonNull ImageView infantsIcon,
      @NonNull TextView infantsText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs up front, so a null container gives a NullPointerException with the message
    // "parent" instead of a failure inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_passengers, parent);
    // findViewById searches parent and all its descendants, so the lookups see both the new views
    // and any views the parent already held.
    return bind(parent);
  }

  @NonNull
  public static ViewPassengersBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.adultsIcon;
      // The assigned type comes from the variable. If the view with this ID is not an ImageView,
      // the assignment throws ClassCastException instead of reporting a missing ID.
      ImageView adultsIcon = rootView.findViewById(id);
      if (adultsIcon == null) {
        break missingId;
      }

      id = R.id.adultsText;
      TextView adultsText = rootView.findViewById(id);
      if (adultsText == null) {
        break missingId;
      }

      id = R.id.childrenIcon;
      ImageView childrenIcon = rootView.findViewById(id);
      if (childrenIcon == null) {
        break missingId;
      }

      id = R.id.childrenText;
      TextView childrenText = rootView.findViewById(id);
      if (childrenText == null) {
        break missingId;
      }

      id = R.id.infantsIcon;
      ImageView infantsIcon = rootView.findViewById(id);
      if (infantsIcon == null) {
        break missingId;
      }

      id = R.id.infantsText;
      TextView infantsText = rootView.findViewById(id);
      if (infantsText == null) {
        break missingId;
      }

      return new ViewPassengersBinding(rootView, adultsIcon, adultsText, childrenIcon,
          childrenText, infantsIcon, infantsText);
    }
    // Example: if adultsIcon and adultsText exist but childrenIcon does not, the third check
    // breaks with id set to R.id.childrenIcon, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
