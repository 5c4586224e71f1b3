/*
 * View binding for the explore placeholder layout, whose root is itself an ExplorePlaceholderView.
 * Both inflate methods load the layout and pass it to bind, which casts the root and wraps it, and
 * getRoot returns that view.
 */
package cyvatix.explore.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.explore.ui.R;
import cyvatix.explore.ui.placeholder.ExplorePlaceholderView;

import java.util.Objects;

public final class LayoutExplorePlaceholderBinding implements ViewBinding {
  @NonNull
  public final ExplorePlaceholderView rootView;
  
  public LayoutExplorePlaceholderBinding(@NonNull ExplorePlaceholderView rootView, @NonNull ExplorePlaceholderView explorePlaceholderView) {
    this.rootView = rootView;
  }
  
  @NonNull
  public static LayoutExplorePlaceholderBinding bind(@NonNull View view) {
    Objects.requireNonNull(view, "rootView");
    // A root of any other type throws a ClassCastException here.
    ExplorePlaceholderView explorePlaceholderView = (ExplorePlaceholderView)view;
    return new LayoutExplorePlaceholderBinding((ExplorePlaceholderView)view, explorePlaceholderView);
  }
  
  @NonNull
  public static LayoutExplorePlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static LayoutExplorePlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind receives the inflated root
    // rather than the parent. The parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_explore_placeholder, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ExplorePlaceholderView getRoot() {
    return this.rootView;
  }
}
