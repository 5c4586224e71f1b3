/*
 * Wraps a layout whose root view is itself the TextView tvAllDocuments, so bind does no id lookup
 * and only checks and casts the root.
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

public final class ButtonAllDocumentsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ButtonAllDocumentsBinding(@NonNull TextView rootView, @NonNull TextView tvAllDocuments) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonAllDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonAllDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_all_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonAllDocumentsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAllDocuments and the root are the same object; a root that is not a TextView fails here
    // with ClassCastException.
    TextView tvAllDocuments = (TextView) rootView;

    return new ButtonAllDocumentsBinding((TextView) rootView, tvAllDocuments);
  }
}
