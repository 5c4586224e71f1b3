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

/**
 * The type Fragment currencies binding.
 */
public final class FragmentCurrenciesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FragmentCurrenciesBinding(@NonNull View rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView rvCurrencies, @NonNull AutocompletePhoneView searchView,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment currencies binding.
   *
   * @param inflater the inflater
   * @return the fragment currencies binding
   */
  @NonNull
  public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment currencies binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment currencies binding
   */
  @NonNull
  public static FragmentCurrenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attach is false so root, not parent, comes back.
    View root = inflater.inflate(R.layout.fragment_currencies, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment currencies binding.
   *
   * @param rootView the root view
   * @return the fragment currencies binding
   */
  @NonNull
  public static FragmentCurrenciesBinding bind(@NonNull View rootView) {
    // Lookups run in the order below and stop at the first absent view; id then names that view
    // for the exception.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvCurrencies;
      RecyclerView rvCurrencies = rootView.findViewById(id);
      if (rvCurrencies == null) {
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

      // No narrowing cast, so any root view type is accepted.
      return new FragmentCurrenciesBinding((View) rootView, appBar, rvCurrencies, searchView,
          toolbar);
    }
    // The numeric id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
