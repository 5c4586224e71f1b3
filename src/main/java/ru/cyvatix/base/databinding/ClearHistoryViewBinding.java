/*
 * Binds the clear_history_view layout, a FrameLayout root holding one required AppCompatButton,
 * clearHistoryButton. Both inflate overloads end in bind, so the button's presence is checked
 * every time a binding is made.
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

public final class ClearHistoryViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ClearHistoryViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton clearHistoryButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind always receives the new root, not the parent; addView does
    // the attaching when requested.
    View root = inflater.inflate(R.layout.clear_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearHistoryViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.clearHistoryButton;
      AppCompatButton clearHistoryButton = rootView.findViewById(id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      // Only reached when the button exists; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ClearHistoryViewBinding((FrameLayout) rootView, clearHistoryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
