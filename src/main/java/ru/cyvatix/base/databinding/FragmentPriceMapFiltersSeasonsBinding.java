/*
 * Binds the fragment_price_map_filters_seasons layout, whose RelativeLayout root must contain a
 * RecyclerView with id rvSeasons. inflate builds the tree and passes it to bind, which does that
 * single lookup and throws NullPointerException naming the id if it fails.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class FragmentPriceMapFiltersSeasonsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentPriceMapFiltersSeasonsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSeasons) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceMapFiltersSeasonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceMapFiltersSeasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching to parent, which must
    // then be non-null, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_price_map_filters_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceMapFiltersSeasonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSeasons;
      RecyclerView rvSeasons = rootView.findViewById(id);
      if (rvSeasons == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentPriceMapFiltersSeasonsBinding((RelativeLayout) rootView, rvSeasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
