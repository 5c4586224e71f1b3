package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

/**
 * The type Fragment all subscriptions binding.
 */
public final class FragmentAllSubscriptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentAllSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBar appBar, @NonNull NoConnectionViewBinding errorView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment all subscriptions binding.
   *
   * @param inflater the inflater
   * @return the fragment all subscriptions binding
   */
  @NonNull
  public static FragmentAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment all subscriptions binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment all subscriptions binding
   */
  @NonNull
  public static FragmentAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; root is not attached by inflate and is what gets
    // bound.
    View root = inflater.inflate(R.layout.fragment_all_subscriptions, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment all subscriptions binding.
   *
   * @param rootView the root view
   * @return the fragment all subscriptions binding
   */
  @NonNull
  public static FragmentAllSubscriptionsBinding bind(@NonNull View rootView) {
    // Lookups stop at the first absent id; that id is turned into a resource name for the
    // NullPointerException below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      // errorView is found as a plain View and handed to NoConnectionViewBinding, which binds its
      // children instead of this method.
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      NoConnectionViewBinding binding_errorView = NoConnectionViewBinding.bind(errorView);

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentAllSubscriptionsBinding((ConstraintLayout) rootView, appBar,
          binding_errorView, progress, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
