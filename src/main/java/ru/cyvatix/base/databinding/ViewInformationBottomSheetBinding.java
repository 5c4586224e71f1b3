/*
 * Binds the view_information_bottom_sheet layout, whose root is itself the only bound view: one
 * TextView serves as both rootView and infoTextView. No child lookups happen, so bind can fail
 * only on a null root or a root that is not a TextView.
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

public final class ViewInformationBottomSheetBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ViewInformationBottomSheetBinding(@NonNull TextView rootView,
      @NonNull TextView infoTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only on request. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_information_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationBottomSheetBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException whose message names rootView before the cast
    // is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view serves as infoTextView. A root of another type throws a ClassCastException
    // here.
    TextView infoTextView = (TextView) rootView;

    return new ViewInformationBottomSheetBinding((TextView) rootView, infoTextView);
  }
}
