/*
 * Binds the history_view layout, whose root is a FrameLayout that also serves as the content
 * frame. inflate builds the tree and hands its root to bind. bind checks for two required child
 * views by ID and builds the binding, or throws naming the first one absent. rootView and
 * contentFrameLayout end up holding the same FrameLayout.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.history.SizeChangedRecyclerView;
import ru.cyvatix.screen.history.view.HistoryEmptyView;

public final class HistoryViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout contentFrameLayout;

  public HistoryViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrameLayout, @NonNull HistoryEmptyView emptyView,
      @NonNull SizeChangedRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentFrameLayout = contentFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is added by hand below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Casts before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // instead of the missing-view error.
      FrameLayout contentFrameLayout = (FrameLayout) rootView;

      id = R.id.emptyView;
      HistoryEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: if emptyView is found but recyclerView is not, id is R.id.recyclerView at the
      // break and the message names that resource.
      id = R.id.recyclerView;
      SizeChangedRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HistoryViewBinding((FrameLayout) rootView, contentFrameLayout, emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
