/*
 * Checks that an inflated toolbar layout with a ConstraintLayout root has its back button and text
 * view, then wraps that root. The inflate overloads delegate to bind. bind runs two lookups in
 * order and throws a NullPointerException naming the first missing id. Only the root is kept after
 * construction.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

/**
 * Inflation target:
 * @layout:toolbar_title@
 *
 * @source:ru.cyvatix.base.R.layout.toolbar_title
 **/
public final class ToolbarTitleBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, which is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Called by bind after btnBack and tvText were both found non-null.
   */
  public ToolbarTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    // addView runs on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    // The ids btn_back and tv_text must exist under the root; a missing btn_back is reported
    // first, and tv_text is then never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails only after both children
      // were found.
      return new ToolbarTitleBinding((ConstraintLayout) rootView, btnBack, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
