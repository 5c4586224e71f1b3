/*
 * Checks that an inflated layout with a RelativeLayout root contains a checkbox and a text view,
 * then wraps that root. The inflate overloads call bind. bind looks up the checkbox first and the
 * text view second, then throws a NullPointerException naming whichever id is missing first. Only
 * the root is kept for getRoot.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

/**
 * Inflation target:
 * @layout:view_airlines_typo@
 *
 * @source:ru.cyvatix.base.R.layout.view_airlines_typo
 **/
public final class ViewAirlinesTypoBinding implements ViewBinding {
  /**
   * The RelativeLayout root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Called by bind after checkbox and textview were found; only the root is kept.
   */
  public ViewAirlinesTypoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView textview) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirlinesTypoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirlinesTypoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_airlines_typo, parent, false);
    // addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirlinesTypoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The checkbox must be an AppCompatCheckBox, because findViewById casts to the variable's
      // type and throws ClassCastException on any other class with this id.
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast, only after both children were
      // found.
      return new ViewAirlinesTypoBinding((RelativeLayout) rootView, checkbox, textview);
    }
    // The missing id is reported by its resource name, for example textview if only the checkbox
    // was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
