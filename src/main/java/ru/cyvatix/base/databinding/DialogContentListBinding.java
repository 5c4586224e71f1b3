/*
 * Binds dialog_content_list, a RelativeLayout root around one RecyclerView, rvItemsRecycler.
 * Either inflate overload ends in bind, which fails with the id's resource name if the
 * RecyclerView is absent.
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

public final class DialogContentListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public DialogContentListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvItemsRecycler) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the inflated root; addView joins it to parent when asked and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvItemsRecycler;
      RecyclerView rvItemsRecycler = rootView.findViewById(id);
      if (rvItemsRecycler == null) {
        break missingId;
      }

      // Only reached with the RecyclerView found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new DialogContentListBinding((RelativeLayout) rootView, rvItemsRecycler);
    }
    // Any break leaves id at R.id.rvItemsRecycler, the only id this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
