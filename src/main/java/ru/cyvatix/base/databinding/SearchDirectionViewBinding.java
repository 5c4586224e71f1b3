/*
 * Binds the search direction layout, which has a guideline and two text views, by inflating it
 * into a required parent that then serves as the binding's root. `bind` looks up the guideline,
 * then the code text, then the name text. It throws a NullPointerException naming the first one
 * not found.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class SearchDirectionViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public SearchDirectionViewBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull TextView tvDirectionIata, @NonNull TextView tvDirectionName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDirectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" rather than reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Non-null `parent` makes the inflater attach the views to it, so the lookups in `bind` run
    // against `parent`.
    inflater.inflate(R.layout.search_direction_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchDirectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline is found under the id `guideline2` and passed to the constructor's
      // `guideline` parameter. Being checked first, it is the one reported if every child is
      // absent.
      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tvDirectionIata;
      TextView tvDirectionIata = (TextView) rootView.findViewById(id);
      if (tvDirectionIata == null) {
        break missingId;
      }

      id = R.id.tvDirectionName;
      TextView tvDirectionName = (TextView) rootView.findViewById(id);
      if (tvDirectionName == null) {
        break missingId;
      }

      return new SearchDirectionViewBinding(rootView, guideline2, tvDirectionIata,
          tvDirectionName);
    }
    // `id` is left at the lookup that failed and is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
