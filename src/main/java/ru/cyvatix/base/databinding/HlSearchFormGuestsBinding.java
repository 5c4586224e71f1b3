/*
 * Binds the hl_search_form_guests layout with a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind requires three views by ID, arrowDownIcon, guestIcon and
 * guestsText in that order, and throws naming the first one absent.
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

import ru.cyvatix.base.R;

public final class HlSearchFormGuestsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same ConstraintLayout for rootView and rootLayout.
   */
  public HlSearchFormGuestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDownIcon, @NonNull ImageView guestIcon,
      @NonNull TextView guestsText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlSearchFormGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlSearchFormGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching happens below when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hl_search_form_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlSearchFormGuestsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: if arrowDownIcon is present but guestIcon is not, id is R.id.guestIcon at the
      // break, and guestsText is never searched for.
      id = R.id.arrowDownIcon;
      ImageView arrowDownIcon = rootView.findViewById(id);
      if (arrowDownIcon == null) {
        break missingId;
      }

      id = R.id.guestIcon;
      ImageView guestIcon = rootView.findViewById(id);
      if (guestIcon == null) {
        break missingId;
      }

      id = R.id.guestsText;
      TextView guestsText = rootView.findViewById(id);
      if (guestsText == null) {
        break missingId;
      }

      // Cast after the three lookups, so a missing view is reported before a root of the wrong
      // type would throw ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new HlSearchFormGuestsBinding((ConstraintLayout) rootView, arrowDownIcon, guestIcon,
          guestsText, rootLayout);
    }
    // getResourceName turns the ID into its package:type/entry name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
