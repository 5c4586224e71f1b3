/*
 * Wraps the view tree of the fragment_as_browser layout so callers reach its root and the web view
 * placeholder without doing their own lookups. The inflate overloads create the tree and pass it
 * to bind, which can also be called directly on an existing tree. bind checks that all seven
 * required child IDs resolve before it builds the object. Of the views it finds, only the root and
 * the placeholder are kept as fields.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

/**
 * The type Fragment as browser binding.
 */
public final class FragmentAsBrowserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout webViewPlaceHolder;

  /**
   * bind has already checked that each view exists; every one except rootView and
   * webViewPlaceHolder is only checked for presence.
   */
  public FragmentAsBrowserBinding(@NonNull RelativeLayout rootView, @NonNull AppBar appBar,
      @NonNull LinearLayout bottomView, @NonNull ImageView btnBack, @NonNull ImageView btnForward,
      @NonNull ProgressBar progressBar, @NonNull AsToolbar toolbar,
      @NonNull FrameLayout webViewPlaceHolder) {
    this.rootView = rootView;
    this.webViewPlaceHolder = webViewPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment as browser binding.
   *
   * @param inflater the inflater
   * @return the fragment as browser binding
   */
  @NonNull
  public static FragmentAsBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout parameters apply and the tree is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment as browser binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment as browser binding
   */
  @NonNull
  public static FragmentAsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the new root, not parent, so bind
    // searches the right tree. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_as_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment as browser binding.
   *
   * @param rootView the root view
   * @return the fragment as browser binding
   */
  @NonNull
  public static FragmentAsBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if btnBack is absent, the search stops there and btnForward and
    // the views after it are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomView;
      LinearLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webViewPlaceHolder;
      FrameLayout webViewPlaceHolder = rootView.findViewById(id);
      if (webViewPlaceHolder == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even when every
      // ID was found.
      return new FragmentAsBrowserBinding((RelativeLayout) rootView, appBar, bottomView, btnBack,
          btnForward, progressBar, toolbar, webViewPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
