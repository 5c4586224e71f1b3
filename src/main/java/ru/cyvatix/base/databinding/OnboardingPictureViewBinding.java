/*
 * Binds the onboarding picture content into a parent container that the caller supplies, instead
 * of creating a separate root. inflate adds the layout's views to the parent, then binds the
 * parent itself. The image and badge text are therefore looked up across the parent's whole
 * subtree. getRoot returns that parent.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class OnboardingPictureViewBinding implements ViewBinding {
  /**
   * The caller's container, not a view from this layout, which is why it is typed as a plain View
   * and never cast.
   */
  @NonNull
  public final View rootView;

  public OnboardingPictureViewBinding(@NonNull View rootView, @NonNull AppCompatImageView image,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here, so null fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views end up inside
    // parent. Nothing is returned for separate adding.
    inflater.inflate(R.layout.onboarding_picture_view, parent);
    // Binding the parent means findViewById searches everything under it, including views that
    // were already there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static OnboardingPictureViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // image is looked up before tvBadge; the first null reports that view's id.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root.
      return new OnboardingPictureViewBinding(rootView, image, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
