/*
 * Binds the as_text_input_dialog layout to typed view references. The inflate overloads produce a
 * view tree and hand it to bind, which requires eight child views, among them an EditText, before
 * building the object around a LinearLayout root. A missing view stops creation with an exception
 * naming the first absent id. A built instance keeps its root, dividers and flContainer in final
 * fields.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class AsTextInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View topDivider;

  public AsTextInputDialogBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull EditText etInput, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llButtonsBar, @NonNull View topDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.flContainer = flContainer;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsTextInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree that the caller must attach itself; with no parent, root layout
    // attributes that need one are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsTextInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so bind sees the same root
    // either way. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.as_text_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsTextInputDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup searches rootView and its descendants. The order decides which id is reported
    // when several are missing, and bottomDivider is checked first.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      AppCompatButton btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      AppCompatButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llButtonsBar;
      // The result is assigned to a LinearLayout variable, so a view with this id of an unrelated
      // type throws ClassCastException here instead of reaching the missing-view message.
      LinearLayout llButtonsBar = rootView.findViewById(id);
      if (llButtonsBar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the root cast fails unless the inflated root
      // is a LinearLayout.
      return new AsTextInputDialogBinding((LinearLayout) rootView, bottomDivider, btnNegative,
          btnPositive, etInput, flContainer, llButtonsBar, topDivider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
