/*
 * Binds the airport error row, a single TextView that is both the root and errorView. bind only
 * null-checks and casts, and inflate reaches the same bind after creating the view.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class LiSelectAirportErrorViewBinding implements ViewBinding {
  /**
   * The error TextView, returned by getRoot and also passed as errorView.
   */
  @NonNull
  public final TextView rootView;

  public LiSelectAirportErrorViewBinding(@NonNull TextView rootView,
      @NonNull TextView errorView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSelectAirportErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSelectAirportErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the addView below attaches the view if asked.
    View root = inflater.inflate(R.layout.li_select_airport_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSelectAirportErrorViewBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and errorView are the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView errorView = (TextView) rootView;

    return new LiSelectAirportErrorViewBinding((TextView) rootView, errorView);
  }
}
