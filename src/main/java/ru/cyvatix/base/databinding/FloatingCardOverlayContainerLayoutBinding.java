package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.ui.views.LimitedSizeCardView;

/**
 * The type Floating card overlay container layout binding.
 */
public final class FloatingCardOverlayContainerLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FloatingCardOverlayContainerLayoutBinding(@NonNull View rootView,
      @NonNull LimitedSizeCardView floatingContainerCardView) {
    this.rootView = rootView;
  }

  /**
   * For this binding the root is the container passed to inflate, not a view created from the
   * layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate floating card overlay container layout binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @return the floating card overlay container layout binding
   */
  @NonNull
  public static FloatingCardOverlayContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before anything is inflated,
    // because the views go straight into parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so parent itself, not a new
    // view, is what bind searches and what becomes the root.
    inflater.inflate(R.layout.floating_card_overlay_container_layout, parent);
    return bind(parent);
  }

  /**
   * Bind floating card overlay container layout binding.
   *
   * @param rootView the root view
   * @return the floating card overlay container layout binding
   */
  @NonNull
  public static FloatingCardOverlayContainerLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after the break it still names the missing view.
    int id;
    missingId: {
      id = R.id.floatingContainerCardView;
      LimitedSizeCardView floatingContainerCardView = rootView.findViewById(id);
      if (floatingContainerCardView == null) {
        break missingId;
      }

      return new FloatingCardOverlayContainerLayoutBinding((View) rootView, floatingContainerCardView);
    }
    // getResourceName gives the id in "package:type/entry" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
