/*
 * Binds the search date layout, a departure date view and a return date view, by inflating it into
 * a required parent. That parent becomes the binding's root. `bind` checks departure then return
 * and throws a NullPointerException naming whichever is missing first.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.searchform.simple.view.SimpleSearchDateView;

public final class SearchDateViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SearchDateViewBinding(@NonNull View rootView,
      @NonNull SimpleSearchDateView departureDateView,
      @NonNull SimpleSearchDateView returnDateView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to `parent` by this inflate call, which is why `parent` is what gets
    // bound.
    inflater.inflate(R.layout.search_date_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchDateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The departure view is checked first, so a layout missing both date views reports the
      // departure id.
      id = R.id.departureDateView;
      SimpleSearchDateView departureDateView = (SimpleSearchDateView) rootView.findViewById(id);
      if (departureDateView == null) {
        break missingId;
      }

      id = R.id.returnDateView;
      SimpleSearchDateView returnDateView = (SimpleSearchDateView) rootView.findViewById(id);
      if (returnDateView == null) {
        break missingId;
      }

      return new SearchDateViewBinding(rootView, departureDateView, returnDateView);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
