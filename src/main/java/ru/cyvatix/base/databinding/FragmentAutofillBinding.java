package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

/**
 * The type Fragment autofill binding.
 */
public final class FragmentAutofillBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentAutofillBinding(@NonNull LinearLayout rootView, @NonNull AppBar appBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvList,
      @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment autofill binding.
   *
   * @param inflater the inflater
   * @return the fragment autofill binding
   */
  @NonNull
  public static FragmentAutofillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment autofill binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment autofill binding
   */
  @NonNull
  public static FragmentAutofillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives root parent-typed layout params and returns
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_autofill, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment autofill binding.
   *
   * @param rootView the root view
   * @return the fragment autofill binding
   */
  @NonNull
  public static FragmentAutofillBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first view that could not
    // be found.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The resource ids are progress_bar and rv_list while the variables are camelCase; the error
      // message shows the resource name, not the variable name.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAutofillBinding((LinearLayout) rootView, appBar, progressBar, rvList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
