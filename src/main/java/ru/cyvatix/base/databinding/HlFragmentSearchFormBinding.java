/*
 * Binds the hl_fragment_search_form layout, whose root is expected to be a ConstraintLayout.
 * inflate builds the tree and hands the root to bind. bind requires two views by ID, scrollView
 * first and then searchFormContainer, and throws naming the first one absent.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbelor.ui.view.LimitedSizeLinearLayout;

import ru.cyvatix.base.R;

public final class HlFragmentSearchFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public HlFragmentSearchFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull LimitedSizeLinearLayout searchFormContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HlFragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HlFragmentSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. Attaching is done below when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.hl_fragment_search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HlFragmentSearchFormBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: if scrollView is absent, the break leaves id at R.id.scrollView, and
      // searchFormContainer is not looked up.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchFormContainer;
      LimitedSizeLinearLayout searchFormContainer = rootView.findViewById(id);
      if (searchFormContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing view is reported before a
      // wrong root type would be.
      return new HlFragmentSearchFormBinding((ConstraintLayout) rootView, scrollView, searchFormContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
