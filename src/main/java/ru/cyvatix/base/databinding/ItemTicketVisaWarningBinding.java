/*
 * Binds the visa warning card. bind looks up the "more" button text and the hint text under a
 * CardView root, and throws with the name of the first id it cannot find. Both inflate overloads
 * create the card, attach it only if asked, and end in bind.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemTicketVisaWarningBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemTicketVisaWarningBinding(@NonNull CardView rootView, @NonNull TextView btnMore,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketVisaWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketVisaWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_ticket_visa_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketVisaWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // btnMore is checked before tvHint, so if both are absent only the name of btnMore is
    // reported.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemTicketVisaWarningBinding((CardView) rootView, btnMore, tvHint);
    }
    // Resolves the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
