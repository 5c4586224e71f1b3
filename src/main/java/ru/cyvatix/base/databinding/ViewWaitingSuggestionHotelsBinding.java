/*
 * Builds the hotels suggestion card and confirms that its close button, yes and no buttons and
 * title are present. inflate creates the tree from the layout and delegates to bind. bind checks
 * the four IDs in order and either returns a binding holding the CardView root or throws, naming
 * the first absent view.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewWaitingSuggestionHotelsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewWaitingSuggestionHotelsBinding(@NonNull CardView rootView,
      @NonNull ImageView btnSuggestionHotelsClose, @NonNull TextView btnSuggestionHotelsNo,
      @NonNull TextView btnSuggestionHotelsYes, @NonNull TextView tvSuggestionHotelTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingSuggestionHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingSuggestionHotelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the result. When attachToParent is true, the
    // card is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.view_waiting_suggestion_hotels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingSuggestionHotelsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out of the block on null, which skips the
    // return; for example, a missing btnSuggestionHotelsYes leaves id at that value.
    missingId: {
      id = R.id.btnSuggestionHotelsClose;
      ImageView btnSuggestionHotelsClose = rootView.findViewById(id);
      if (btnSuggestionHotelsClose == null) {
        break missingId;
      }

      id = R.id.btnSuggestionHotelsNo;
      TextView btnSuggestionHotelsNo = rootView.findViewById(id);
      if (btnSuggestionHotelsNo == null) {
        break missingId;
      }

      id = R.id.btnSuggestionHotelsYes;
      TextView btnSuggestionHotelsYes = rootView.findViewById(id);
      if (btnSuggestionHotelsYes == null) {
        break missingId;
      }

      id = R.id.tvSuggestionHotelTitle;
      TextView tvSuggestionHotelTitle = rootView.findViewById(id);
      if (tvSuggestionHotelTitle == null) {
        break missingId;
      }

      return new ViewWaitingSuggestionHotelsBinding((CardView) rootView,
          btnSuggestionHotelsClose, btnSuggestionHotelsNo, btnSuggestionHotelsYes,
          tvSuggestionHotelTitle);
    }
    // The resource name, in package:type/entry form, replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
