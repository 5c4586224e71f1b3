/*
 * Binds the view_city_picker_service layout into an existing parent. inflate adds the layout's
 * content into parent and binds against parent, so the binding's root is the caller's ViewGroup,
 * not a view created here. bind needs serviceImageView and serviceTextView somewhere under the
 * view it is given.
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

public final class ViewCityPickerServiceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewCityPickerServiceBinding(@NonNull View rootView,
      @NonNull ImageView serviceImageView, @NonNull TextView serviceTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityPickerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is always attached to it. A null parent throws a
    // NullPointerException with the message parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the content to parent. Its return
    // value is not used, because bind searches parent directly.
    inflater.inflate(R.layout.view_city_picker_service, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCityPickerServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // serviceImageView is checked first, so when both views are absent the message names
      // serviceImageView.
      ImageView serviceImageView = rootView.findViewById(R.id.serviceImageView);
      if (serviceImageView == null) {
        id = R.id.serviceImageView;
        break missingId;
      }
      TextView serviceTextView = rootView.findViewById(R.id.serviceTextView);
      if (serviceTextView == null) {
        id = R.id.serviceTextView;
        break missingId;
      }
      // The root is kept as a plain View with no cast, so any view that contains both children
      // binds.
      return new ViewCityPickerServiceBinding(rootView, serviceImageView, serviceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
