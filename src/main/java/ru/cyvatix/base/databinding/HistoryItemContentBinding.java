/*
 * Binds the history_item_content layout, whose root must be a ConstraintLayout. inflate builds the
 * tree and passes its root to bind. bind casts the root, finds five required child views by ID and
 * builds the binding, or throws naming the first one absent. getRoot returns that
 * ConstraintLayout, so callers get the root layout without casting.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.views.PassengersView;

public final class HistoryItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind passes the same ConstraintLayout for both rootView and rootLayout.
   */
  public HistoryItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView dates,
      @NonNull TextView directions, @NonNull PassengersView passengers,
      @NonNull TextView priceTextView, @NonNull TextView tripClassView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.history_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // instead of the missing-view error. id is never read on that path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dates;
      TextView dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.directions;
      TextView directions = rootView.findViewById(id);
      if (directions == null) {
        break missingId;
      }

      // Example: if dates and directions are found but passengers is not, id is R.id.passengers at
      // the break, and priceTextView and tripClassView are never looked up.
      id = R.id.passengers;
      PassengersView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tripClassView;
      TextView tripClassView = rootView.findViewById(id);
      if (tripClassView == null) {
        break missingId;
      }

      // The root is passed twice because it also fills the rootLayout parameter.
      return new HistoryItemContentBinding(rootLayout, rootLayout, dates, directions,
          passengers, priceTextView, tripClassView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
