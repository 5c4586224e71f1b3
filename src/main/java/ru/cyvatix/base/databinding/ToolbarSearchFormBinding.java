/*
 * Verifies and wraps a toolbar layout whose root is a ToolbarSearchFormContainer that holds a
 * LimitedSizeFrameLayout and a SearchFormView. Both inflate overloads finish in bind. bind looks
 * up the two children in order and throws a NullPointerException naming the first id it cannot
 * find. The root is cast to its container type, so only that class can serve as the root.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormView;
import ru.cyvatix.ui.views.LimitedSizeFrameLayout;
import ru.cyvatix.ui.views.ToolbarSearchFormContainer;

/**
 * Inflation target:
 * @layout:toolbar_search_form@
 *
 * @source:ru.cyvatix.base.R.layout.toolbar_search_form
 **/
public final class ToolbarSearchFormBinding implements ViewBinding {
  /**
   * The container root, returned by getRoot and also passed to the constructor as
   * toolbarSearchForm.
   */
  @NonNull
  public final ToolbarSearchFormContainer rootView;

  public ToolbarSearchFormBinding(@NonNull ToolbarSearchFormContainer rootView,
      @NonNull LimitedSizeFrameLayout searchFormContent, @NonNull SearchFormView searchFormView,
      @NonNull ToolbarSearchFormContainer toolbarSearchForm) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ToolbarSearchFormContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no container layout params are generated and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only to produce layout params; addView below attaches the view when asked,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    // The id search_form_content uses snake case, while searchFormView uses camel case; each
    // constant must match the id spelled in the layout, or this lookup returns null.
    missingId: {
      id = R.id.search_form_content;
      LimitedSizeFrameLayout searchFormContent = rootView.findViewById(id);
      if (searchFormContent == null) {
        break missingId;
      }

      id = R.id.searchFormView;
      SearchFormView searchFormView = rootView.findViewById(id);
      if (searchFormView == null) {
        break missingId;
      }

      // The root doubles as toolbarSearchForm; the cast throws ClassCastException if the root is
      // some other class.
      ToolbarSearchFormContainer toolbarSearchForm = (ToolbarSearchFormContainer) rootView;

      return new ToolbarSearchFormBinding((ToolbarSearchFormContainer) rootView,
          searchFormContent, searchFormView, toolbarSearchForm);
    }
    // The name comes from whichever of the two lookups failed last set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
