/*
 * Binds the fragment_faq_category layout. inflate produces the root, and bind looks up the app
 * bar, the FAQ RecyclerView and the toolbar by ID. The binding keeps the root cast to
 * RelativeLayout. A missing ID aborts bind with a NullPointerException that names that ID.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

public final class FragmentFaqCategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentFaqCategoryBinding(@NonNull RelativeLayout rootView, @NonNull AppBar appBar,
      @NonNull RecyclerView rvFaq, @NonNull AsToolbar toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent; attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently looked up, so after a break it names the view that was
    // absent.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = (AppBar) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rvFaq;
      RecyclerView rvFaq = (RecyclerView) rootView.findViewById(id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = (AsToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every lookup passed.
      return new FragmentFaqCategoryBinding((RelativeLayout) rootView, appBar, rvFaq, toolbar);
    }
    // getResourceName yields the package-qualified name of the missing ID, for example the entry
    // for rvFaq, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
