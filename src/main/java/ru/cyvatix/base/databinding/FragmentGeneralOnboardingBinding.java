/*
 * Binds the fragment_general_onboarding layout: a CoordinatorLayout root with a page indicator,
 * login, next and skip buttons, an overlay container and a ViewPager from the app's fixedview
 * package. inflate creates the root, and bind resolves the six views by ID in a fixed order. If
 * one cannot be found, bind throws a NullPointerException carrying the resource name of the first
 * missing view. The binding exposes the root and the overlay container as fields.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import me.relex.circleindicator.CircleIndicator;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.views.fixedview.ViewPager;

public final class FragmentGeneralOnboardingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The FrameLayout found under R.id.overlayContainer; it is the only child view kept as a field.
   */
  @NonNull
  public final FrameLayout overlayContainer;

  /**
   * Called by bind only after all six views were found; only rootView and overlayContainer are
   * stored.
   */
  public FragmentGeneralOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleIndicator circleIndicator, @NonNull TextView loginButton,
      @NonNull TextView nextButton, @NonNull FrameLayout overlayContainer,
      @NonNull AppCompatButton skipButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, with layout params from parent if one is
    // given; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_general_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one shared error exit; id is set before each lookup so
    // it names the view that failed.
    missingId: {
      id = R.id.circleIndicator;
      CircleIndicator circleIndicator = (CircleIndicator) rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = (TextView) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = (TextView) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = (FrameLayout) rootView.findViewById(id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatButton skipButton = (AppCompatButton) rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast targets the fixedview ViewPager imported above, so the layout must declare that
      // class or a subclass under this ID, otherwise ClassCastException.
      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentGeneralOnboardingBinding((CoordinatorLayout) rootView, circleIndicator,
          loginButton, nextButton, overlayContainer, skipButton, viewPager);
    }
    // The message carries the full resource name of the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
