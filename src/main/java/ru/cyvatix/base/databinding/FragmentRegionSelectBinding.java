/*
 * Binds the fragment_region_select layout and checks for four required children: an app bar, a
 * recycler, a search view and a toolbar. Unlike the other bindings here, the root is kept as a
 * plain View and passed through without a cast, so this binding does not fix the type of the
 * layout's root element.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.screen.airportselector.autocompleteairport.view.AutocompletePhoneView;

public final class FragmentRegionSelectBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FragmentRegionSelectBinding(@NonNull View rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView rvItemsRecycler, @NonNull AutocompletePhoneView searchView,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root; parent, if given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_region_select, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionSelectBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order appBar, rvItemsRecycler, searchView, toolbar. The first null
    // result leaves id at that view and exits the block to the exception below.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvItemsRecycler;
      RecyclerView rvItemsRecycler = rootView.findViewById(id);
      if (rvItemsRecycler == null) {
        break missingId;
      }

      id = R.id.searchView;
      AutocompletePhoneView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // There is no cast here, so a root of any view type is accepted.
      return new FragmentRegionSelectBinding(rootView, appBar, rvItemsRecycler, searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
