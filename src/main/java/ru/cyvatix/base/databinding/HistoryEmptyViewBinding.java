/*
 * Binds a layout whose content is inflated straight into a parent supplied by the caller. inflate
 * adds history_empty_view's views to that parent and then binds the parent itself, so the
 * binding's root is the existing container rather than a new view. bind checks that three required
 * views can be found under that root, and throws naming the first absent one.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class HistoryEmptyViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * bind passes the view it searched as rootView, which for inflate is the parent the content was
   * added to.
   */
  public HistoryEmptyViewBinding(@NonNull View rootView, @NonNull CardView cardBackgroundView,
      @NonNull TextView contentTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent. A null parent throws NullPointerException with the
    // message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the content becomes children of
    // parent, and bind below searches parent for them.
    inflater.inflate(R.layout.history_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HistoryEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardBackgroundView;
      CardView cardBackgroundView = rootView.findViewById(id);
      if (cardBackgroundView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = rootView.findViewById(id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new HistoryEmptyViewBinding(rootView, cardBackgroundView, contentTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
