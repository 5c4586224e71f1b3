/*
 * Binds the fast scroller layout, a bubble text and a handle image, by inflating it into a
 * required parent. That parent becomes the binding's root. `bind` checks the bubble then the
 * handle and throws a NullPointerException naming the first missing one.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class RecyclerViewFastScrollerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public RecyclerViewFastScrollerBinding(@NonNull View rootView,
      @NonNull TextView fastscrollerBubble, @NonNull ImageView fastscrollerHandle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Non-null `parent` makes this inflate attach the views, so the bubble and handle end up as
    // descendants of `parent`.
    inflater.inflate(R.layout.recycler_view_fast_scroller, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerViewFastScrollerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If neither the bubble nor the handle is present, only the bubble's id is reported because
      // it is checked first.
      id = R.id.fastscroller_bubble;
      TextView fastscrollerBubble = (TextView) rootView.findViewById(id);
      if (fastscrollerBubble == null) {
        break missingId;
      }

      id = R.id.fastscroller_handle;
      ImageView fastscrollerHandle = (ImageView) rootView.findViewById(id);
      if (fastscrollerHandle == null) {
        break missingId;
      }

      return new RecyclerViewFastScrollerBinding(rootView, fastscrollerBubble, fastscrollerHandle);
    }
    // Builds the error message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
