/*
 * Binds the hl_search_form_button layout, a FrameLayout root holding one required button. inflate
 * builds the tree and passes the root to bind, which checks for the button and wraps the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class HlSearchFormButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public HlSearchFormButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton searchButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlSearchFormButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlSearchFormButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. The view is added below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.hl_search_form_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlSearchFormButtonBinding bind(@NonNull View rootView) {
    // With a single required view, no labelled block is needed. The lookup is checked directly,
    // and the exception names its resource when it is absent.
    int id = R.id.searchButton;
    AppCompatButton searchButton = rootView.findViewById(id);
    if (searchButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast is reached only once the button is found, so a missing button is
    // reported before a wrong root type.
    return new HlSearchFormButtonBinding((FrameLayout) rootView, searchButton);
  }
}
