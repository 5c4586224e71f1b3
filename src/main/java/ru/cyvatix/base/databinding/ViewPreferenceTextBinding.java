/*
 * Binds the view_preference_text layout, a row with a title, a value and a chevron image. inflate
 * places the layout's views inside the caller's parent and binds that parent, which getRoot then
 * returns. bind requires all three views, checking the chevron, then the title, then the value,
 * and throws a NullPointerException naming the first one missing.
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

public final class ViewPreferenceTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewPreferenceTextBinding(@NonNull View rootView, @NonNull ImageView chevronImageView,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreferenceTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this call attaches the inflated views to it, so bind must search
    // parent to find them.
    inflater.inflate(R.layout.view_preference_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPreferenceTextBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a break leaves it set to the one that failed.
    int id;
    missingId: {
      id = R.id.chevronImageView;
      ImageView chevronImageView = rootView.findViewById(id);
      if (chevronImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ViewPreferenceTextBinding(rootView, chevronImageView, titleTextView,
          valueTextView);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name, so the
    // message can be read without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
