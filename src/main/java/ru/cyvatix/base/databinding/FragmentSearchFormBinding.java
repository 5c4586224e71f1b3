/*
 * Binds the fragment_search_form layout, whose FrameLayout root must contain a SearchFormView. A
 * CardView with id cardView is looked up too but may be absent, and the constructor accepts it as
 * @Nullable.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView;

public final class FragmentSearchFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentSearchFormBinding(@NonNull FrameLayout rootView, @Nullable CardView cardView,
      @NonNull SearchFormView searchFormView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card view is optional in this layout
      id = R.id.cardView;
      // A null result here does not break, so cardView can reach the constructor as null. The next
      // line overwrites id, so a missing searchFormView is named in the message rather than
      // cardView.
      CardView cardView = rootView.findViewById(id);

      id = R.id.searchFormView;
      SearchFormView searchFormView = rootView.findViewById(id);
      if (searchFormView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentSearchFormBinding((FrameLayout) rootView, cardView, searchFormView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
