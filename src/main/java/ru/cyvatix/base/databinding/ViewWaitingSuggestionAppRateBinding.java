/*
 * Builds the rate-the-app suggestion card and checks that its five required child views exist.
 * Both inflate overloads create the view tree from the layout and pass it to bind. bind looks each
 * child up by ID in a fixed order and throws on the first one that is missing. getRoot returns the
 * CardView root, which bind casts to, so a layout with a different root type fails with
 * ClassCastException.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewWaitingSuggestionAppRateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewWaitingSuggestionAppRateBinding(@NonNull CardView rootView,
      @NonNull ImageView btnSuggestionAppRateClose, @NonNull TextView btnSuggestionAppRateDislike,
      @NonNull LinearLayout btnSuggestionAppRateLike, @NonNull ImageView likeEmoji,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingSuggestionAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout attributes get no LayoutParams, and the card
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingSuggestionAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for LayoutParams. Attaching by hand afterwards keeps the
    // inflated card as the return value, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.view_waiting_suggestion_app_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingSuggestionAppRateBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so the exception names the first absent view; for
    // example, if likeEmoji is missing, the first three checks pass and the message names
    // likeEmoji.
    int id;
    missingId: {
      id = R.id.btnSuggestionAppRateClose;
      ImageView btnSuggestionAppRateClose = rootView.findViewById(id);
      if (btnSuggestionAppRateClose == null) {
        break missingId;
      }

      id = R.id.btnSuggestionAppRateDislike;
      TextView btnSuggestionAppRateDislike = rootView.findViewById(id);
      if (btnSuggestionAppRateDislike == null) {
        break missingId;
      }

      id = R.id.btnSuggestionAppRateLike;
      LinearLayout btnSuggestionAppRateLike = rootView.findViewById(id);
      if (btnSuggestionAppRateLike == null) {
        break missingId;
      }

      id = R.id.likeEmoji;
      ImageView likeEmoji = rootView.findViewById(id);
      if (likeEmoji == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewWaitingSuggestionAppRateBinding((CardView) rootView,
          btnSuggestionAppRateClose, btnSuggestionAppRateDislike, btnSuggestionAppRateLike,
          likeEmoji, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
