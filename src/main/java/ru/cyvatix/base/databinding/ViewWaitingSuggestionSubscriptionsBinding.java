/*
 * Builds the subscriptions suggestion card and checks that its subscribe button, close image and
 * text view exist. inflate produces the tree and hands it to bind. bind looks up the three
 * children in a fixed order and either returns a binding around the CardView root or throws,
 * naming the first missing ID.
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

import cyvatix.common.ui.widget.iconizedbutton.IconizedButton;

import ru.cyvatix.base.R;

public final class ViewWaitingSuggestionSubscriptionsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewWaitingSuggestionSubscriptionsBinding(@NonNull CardView rootView,
      @NonNull IconizedButton btnSuggestionSubscribe, @NonNull ImageView btnSuggestionSubscribeClose,
      @NonNull TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingSuggestionSubscriptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingSuggestionSubscriptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the card's layout attributes get matching LayoutParams. Adding
    // the card afterwards keeps the card, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.view_waiting_suggestion_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingSuggestionSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for an early return: any null result breaks out and skips the
    // constructor call, leaving id at the failed lookup.
    missingId: {
      id = R.id.btnSuggestionSubscribe;
      IconizedButton btnSuggestionSubscribe = rootView.findViewById(id);
      if (btnSuggestionSubscribe == null) {
        break missingId;
      }

      id = R.id.btnSuggestionSubscribeClose;
      ImageView btnSuggestionSubscribeClose = rootView.findViewById(id);
      if (btnSuggestionSubscribeClose == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewWaitingSuggestionSubscriptionsBinding((CardView) rootView,
          btnSuggestionSubscribe, btnSuggestionSubscribeClose, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
