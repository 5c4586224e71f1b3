/*
 * Binds the search button layout by inflating it into a required parent, which becomes the root.
 * `bind` checks for a background view and a title text and keeps the background as a public field.
 * A missing child ends binding with a NullPointerException naming its resource.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class SearchButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View background;

  public SearchButtonLayoutBinding(@NonNull View rootView, @NonNull View background,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // `background` is the only child kept as a field besides the root.
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Since `parent` is non-null, the inflated views are attached to it, and `bind` then searches
    // `parent` itself.
    inflater.inflate(R.layout.search_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // `background` stays a plain View, so no cast can fail for it. Only a null result ends the
      // lookup.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchButtonLayoutBinding(rootView, background, tvTitle);
    }
    // `id` names the background if it was missing, otherwise the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
