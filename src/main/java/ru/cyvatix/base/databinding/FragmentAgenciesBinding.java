package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

/**
 * The type Fragment agencies binding.
 */
public final class FragmentAgenciesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FragmentAgenciesBinding(@NonNull View rootView, @NonNull RelativeLayout agenciesLayout,
      @NonNull AppBar appBar, @NonNull RecyclerView recyclerView, @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment agencies binding.
   *
   * @param inflater the inflater
   * @return the fragment agencies binding
   */
  @NonNull
  public static FragmentAgenciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment agencies binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment agencies binding
   */
  @NonNull
  public static FragmentAgenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params of parent's type for
    // root, and returns root itself rather than parent.
    View root = inflater.inflate(R.layout.fragment_agencies, parent, false);
    // Attaching by hand keeps root as the inflated view; parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment agencies binding.
   *
   * @param rootView the root view
   * @return the fragment agencies binding
   */
  @NonNull
  public static FragmentAgenciesBinding bind(@NonNull View rootView) {
    // Views are checked in the order below and only the first missing one is reported; id is
    // updated before every lookup so the message names that view.
    int id;
    missingId: {
      id = R.id.agenciesLayout;
      RelativeLayout agenciesLayout = rootView.findViewById(id);
      if (agenciesLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed as a plain View, so any root type is accepted.
      return new FragmentAgenciesBinding((View) rootView, agenciesLayout, appBar, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
