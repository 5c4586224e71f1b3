/*
 * Binds the fragment_document_type_picker layout, whose root view is itself the RecyclerView, so
 * no child lookup is needed. The inflate overloads inflate the layout, optionally add it to a
 * parent and pass the root to bind, which casts it and wraps it in the binding.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class FragmentDocumentTypePickerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentDocumentTypePickerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvCategories) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root, with parent only supplying layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document_type_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentTypePickerBinding bind(@NonNull View rootView) {
    // There is no findViewById call here to fail on a null root, so the check is explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvCategories and the root are the same object; a non-null root that is not a RecyclerView
    // throws ClassCastException at this cast.
    RecyclerView rvCategories = (RecyclerView) rootView;

    return new FragmentDocumentTypePickerBinding((RecyclerView) rootView, rvCategories);
  }
}
