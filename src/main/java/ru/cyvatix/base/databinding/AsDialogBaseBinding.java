/*
 * Binds the as_dialog_base layout to typed view references. Both inflate overloads build the view
 * tree and pass it to bind. bind checks that nine required child views exist under a LinearLayout
 * root before calling the constructor, so a layout missing any of them fails when the binding is
 * made rather than on later use. The object keeps the root, both dividers and flContainer in final
 * fields and holds no other state.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import ru.cyvatix.base.R;

public final class AsDialogBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View topDivider;

  public AsDialogBaseBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull FrameLayout flContainer, @NonNull FlexboxLayout llButtonsBar,
      @NonNull LinearLayout llContent, @NonNull View topDivider, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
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
  public static AsDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and any layout attributes on it that need
    // a parent to resolve are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view. addView then attaches it only when asked, and throws NullPointerException
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.as_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsDialogBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null breaks out of this block, so only the first missing view in this order is
    // named. If btnPositive and tvTitle are both absent, the message names btnPositive.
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

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llButtonsBar;
      FlexboxLayout llButtonsBar = rootView.findViewById(id);
      if (llButtonsBar == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child was
      // found.
      return new AsDialogBaseBinding((LinearLayout) rootView, bottomDivider, btnNegative,
          btnPositive, flContainer, llButtonsBar, llContent, topDivider, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
