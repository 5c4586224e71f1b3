/*
 * Binds the fragment_jaw_search layout, a ConstraintLayout root with an app bar, a FrameLayout
 * container, an info button and a toolbar. inflate creates the root, and bind resolves the four
 * children by ID. If a child is missing, bind throws a NullPointerException naming the first one
 * it could not find. The binding exposes the root and the container as fields.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

public final class FragmentJawSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The FrameLayout found under R.id.containerLayout; it is the only child view kept as a field.
   */
  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Called by bind only after all four views were found; only rootView and containerLayout are
   * stored.
   */
  public FragmentJawSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull FrameLayout containerLayout, @NonNull AppCompatButton infoButton,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJawSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJawSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself, and parent only supplies layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jaw_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJawSearchBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the failing ID and jumps past the return to the error path.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = (AppBar) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = (FrameLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.infoButton;
      AppCompatButton infoButton = (AppCompatButton) rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = (AsToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException after the lookups have passed.
      return new FragmentJawSearchBinding((ConstraintLayout) rootView, appBar, containerLayout,
          infoButton, toolbar);
    }
    // Converts the failing ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
