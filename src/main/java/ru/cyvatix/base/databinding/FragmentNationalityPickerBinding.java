/*
 * Binds the fragment_nationality_picker layout, whose root view is itself the RecyclerView of
 * nationalities, so no child lookup is done. The inflate overloads inflate the layout, optionally
 * attach it and pass the root to bind, which casts it and wraps it in the binding.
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

public final class FragmentNationalityPickerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public FragmentNationalityPickerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvNationalities) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNationalityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNationalityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_nationality_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNationalityPickerBinding bind(@NonNull View rootView) {
    // No findViewById call follows that would fail on a null root, so null is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rvNationalities is the root itself; a non-null root that is not a RecyclerView throws
    // ClassCastException at this cast.
    RecyclerView rvNationalities = (RecyclerView) rootView;

    return new FragmentNationalityPickerBinding((RecyclerView) rootView, rvNationalities);
  }
}
