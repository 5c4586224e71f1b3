/*
 * Binds the view_app_restricted layout. inflate builds the view tree, bind checks that the
 * tvMessage and tvRestrictedTitle children exist and wraps the root, and getRoot returns the
 * ConstraintLayout root. A layout that lacks either id fails in bind with a NullPointerException
 * that names the id.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewAppRestrictedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewAppRestrictedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvRestrictedTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and does not attach the view. Attaching
    // is done here instead, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_app_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppRestrictedBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that finds nothing records its id and breaks out of this block to the throw below.
    // So only the first absent view, in lookup order, is reported, and the ConstraintLayout cast
    // runs only after both views are found.
    missingId: {
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        id = R.id.tvMessage;
        break missingId;
      }
      TextView tvRestrictedTitle = rootView.findViewById(R.id.tvRestrictedTitle);
      if (tvRestrictedTitle == null) {
        id = R.id.tvRestrictedTitle;
        break missingId;
      }
      return new ViewAppRestrictedBinding((ConstraintLayout) rootView, tvMessage,
          tvRestrictedTitle);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
