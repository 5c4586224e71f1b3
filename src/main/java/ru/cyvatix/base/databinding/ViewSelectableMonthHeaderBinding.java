/*
 * Binds the three text views of the view_selectable_month_header layout. inflate puts the layout's
 * views inside the supplied parent and binds the parent, so the binding's root is that container.
 * bind checks tvMonthChoose, tvMonthTitle and tvMonthYear in that order and throws for the first
 * one that is not found.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class ViewSelectableMonthHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewSelectableMonthHeaderBinding(@NonNull View rootView, @NonNull TextView tvMonthChoose,
      @NonNull TextView tvMonthTitle, @NonNull TextView tvMonthYear) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectableMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null container before inflation, with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_selectable_month_header, parent);
    // The parent is bound rather than a returned layout root, and that is what lets getRoot hand
    // back the container.
    return bind(parent);
  }

  @NonNull
  public static ViewSelectableMonthHeaderBinding bind(@NonNull View rootView) {
    // After a break, id is still the ID of the missing view; for example, a missing tvMonthTitle
    // leaves id equal to R.id.tvMonthTitle.
    int id;
    missingId: {
      id = R.id.tvMonthChoose;
      TextView tvMonthChoose = rootView.findViewById(id);
      if (tvMonthChoose == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = rootView.findViewById(id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = rootView.findViewById(id);
      if (tvMonthYear == null) {
        break missingId;
      }

      return new ViewSelectableMonthHeaderBinding(rootView, tvMonthChoose, tvMonthTitle,
          tvMonthYear);
    }
    // The message uses the resource name of that ID, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
