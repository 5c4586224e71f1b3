/*
 * Binds the fragment_flight_info layout: a ConstraintLayout root holding a plane icon, a nested
 * scroll view, a RecyclerView and a TextView under the toolbar ID. inflate hands the inflated root
 * to bind. bind checks the four IDs in turn and either builds the binding or throws, naming the
 * first ID that is absent. Only the root is stored on the binding.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class FragmentFlightInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentFlightInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icPlane,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not parent; parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_flight_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands on the error path with id set to the ID that failed.
    missingId: {
      id = R.id.icPlane;
      ImageView icPlane = (ImageView) rootView.findViewById(id);
      if (icPlane == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The view under the toolbar ID must be a TextView in this layout; a view of an unrelated
      // type there throws ClassCastException instead of the missing-ID error.
      id = R.id.toolbar;
      TextView toolbar = (TextView) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast requires a ConstraintLayout root,
      // otherwise it throws ClassCastException.
      return new FragmentFlightInfoBinding((ConstraintLayout) rootView, icPlane, nestedScrollView,
          recyclerView, toolbar);
    }
    // Resolves the failing numeric ID to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
