/*
 * Binds the fragment_jaw_info layout: a ConstraintLayout root with an accept button, a Lottie
 * animation view and three title/body text pairs for convenience, economy and planning. inflate
 * produces the root, and bind resolves all eight children by ID before wrapping the root. Any
 * absent ID stops bind at that point and throws with the resource name of the missing view. The
 * binding keeps only the root as a field.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.cyvatix.base.R;

public final class FragmentJawInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Called by bind once all eight children were found, so every argument is non-null; only
   * rootView is stored.
   */
  public FragmentJawInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull TextView convenienceBodyTextView,
      @NonNull TextView convenienceTitleTextView, @NonNull TextView economyBodyTextView,
      @NonNull TextView economyTitleTextView, @NonNull LottieAnimationView lottieView,
      @NonNull TextView planningBodyTextView, @NonNull TextView planningTitleTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJawInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJawInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of parent; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_jaw_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJawInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported: with both economyTitleTextView and lottieView
    // absent, the error names economyTitleTextView because it is looked up first.
    missingId: {
      id = R.id.acceptButton;
      AppCompatButton acceptButton = (AppCompatButton) rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.convenienceBodyTextView;
      TextView convenienceBodyTextView = (TextView) rootView.findViewById(id);
      if (convenienceBodyTextView == null) {
        break missingId;
      }

      id = R.id.convenienceTitleTextView;
      TextView convenienceTitleTextView = (TextView) rootView.findViewById(id);
      if (convenienceTitleTextView == null) {
        break missingId;
      }

      id = R.id.economyBodyTextView;
      TextView economyBodyTextView = (TextView) rootView.findViewById(id);
      if (economyBodyTextView == null) {
        break missingId;
      }

      id = R.id.economyTitleTextView;
      TextView economyTitleTextView = (TextView) rootView.findViewById(id);
      if (economyTitleTextView == null) {
        break missingId;
      }

      // The layout must declare a LottieAnimationView, or a subclass, under this ID; any other
      // view type there throws ClassCastException rather than the missing-ID error.
      id = R.id.lottieView;
      LottieAnimationView lottieView = (LottieAnimationView) rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.planningBodyTextView;
      TextView planningBodyTextView = (TextView) rootView.findViewById(id);
      if (planningBodyTextView == null) {
        break missingId;
      }

      id = R.id.planningTitleTextView;
      TextView planningTitleTextView = (TextView) rootView.findViewById(id);
      if (planningTitleTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; the root must be a ConstraintLayout
      // for the cast.
      return new FragmentJawInfoBinding((ConstraintLayout) rootView, acceptButton,
          convenienceBodyTextView, convenienceTitleTextView, economyBodyTextView,
          economyTitleTextView, lottieView, planningBodyTextView, planningTitleTextView);
    }
    // id still holds the ID whose lookup broke out of the block, and getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
