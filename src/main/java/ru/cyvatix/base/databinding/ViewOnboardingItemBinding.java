/*
 * Binds the view_onboarding_item layout by inflating it straight into a container the caller
 * supplies, not into a root of its own. inflate attaches the layout's views to parent and then
 * binds parent itself. So getRoot returns the container, and the four child lookups search
 * everything under it. bind throws a NullPointerException naming the first required ID it cannot
 * find.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class ViewOnboardingItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewOnboardingItemBinding(@NonNull View rootView,
      @NonNull LinearLayout llImagesContainer, @NonNull TextView tvHeader,
      @NonNull TextView tvMessage, @NonNull TextView tvNewBadge) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, which is
    // why bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.view_onboarding_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOnboardingItemBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order and id is updated before each one, so the error reports the
    // first missing view.
    int id;
    missingId: {
      id = R.id.llImagesContainer;
      LinearLayout llImagesContainer = rootView.findViewById(id);
      if (llImagesContainer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNewBadge;
      TextView tvNewBadge = rootView.findViewById(id);
      if (tvNewBadge == null) {
        break missingId;
      }

      return new ViewOnboardingItemBinding(rootView, llImagesContainer, tvHeader, tvMessage,
          tvNewBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
