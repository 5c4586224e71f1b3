/*
 * Binds the hl_search_form_destination layout with a ConstraintLayout root. inflate builds the
 * tree and hands its root to bind. bind requires four child views by ID, from destinationIcon to
 * locationProgress, and throws naming the first one absent before any binding is built.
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

import com.calbelor.ui.view.circularprogressbar.CircularProgressBar;

import ru.cyvatix.base.R;

public final class HlSearchFormDestinationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * rootView and rootLayout receive the same root object from bind.
   */
  public HlSearchFormDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView destinationIcon, @NonNull TextView destinationText,
      @NonNull ImageView locationButton, @NonNull CircularProgressBar locationProgress,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlSearchFormDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlSearchFormDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added below when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.hl_search_form_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlSearchFormDestinationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if destinationIcon and destinationText are found but locationButton is not, id is
    // R.id.locationButton at the break, and locationProgress is never looked up.
    missingId: {
      id = R.id.destinationIcon;
      ImageView destinationIcon = rootView.findViewById(id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.destinationText;
      TextView destinationText = rootView.findViewById(id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.locationButton;
      ImageView locationButton = rootView.findViewById(id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.locationProgress;
      CircularProgressBar locationProgress = rootView.findViewById(id);
      if (locationProgress == null) {
        break missingId;
      }

      // The root is cast here and again in the return, both on the same object. A wrong root type
      // therefore throws ClassCastException only when all four views exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new HlSearchFormDestinationBinding((ConstraintLayout) rootView, destinationIcon,
          destinationText, locationButton, locationProgress, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
