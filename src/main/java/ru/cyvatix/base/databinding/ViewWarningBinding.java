/*
 * Wraps the warning view, whose root is a LinearLayout holding one required message text view.
 * inflate builds the tree and passes it to bind. bind casts the root and looks up the text view,
 * throwing if it is absent.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewWarningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewWarningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView warningMessageTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWarningBinding bind(@NonNull View rootView) {
    // The root itself serves as rootLayout, so this cast runs before any lookup. A root of another
    // type fails with ClassCastException rather than the missing-view error.
    LinearLayout rootLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView warningMessageTextView = rootView.findViewById(R.id.warningMessageTextView);
      if (warningMessageTextView == null) {
        // id is set only on this failure path, which is the single way to reach the exception
        // below.
        id = R.id.warningMessageTextView;
        break missingId;
      }

      return new ViewWarningBinding((LinearLayout) rootView, rootLayout, warningMessageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
