/*
 * Binds the fragment_purchase_browser layout, whose root is a CoordinatorLayout. inflate passes
 * the built tree to bind, which checks for twenty-one child views by id in a fixed order and stops
 * at the first one missing. The root, paymentSuccessBackground and webViewContainer are kept as
 * public fields for callers to use.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import com.facebook.drawee.view.SimpleDraweeView;


public final class FragmentPurchaseBrowserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  /**
   * Found by id paymentSuccessBackground and typed as a plain View, so any view class in the
   * layout satisfies the lookup.
   */
  @NonNull
  public final View paymentSuccessBackground;
  /**
   * Found by id webViewContainer. As a FrameLayout it is a ViewGroup, so callers can add child
   * views to it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Receives the views in the order bind looks them up. When built by bind, coordinatorLayout is
   * the same object as rootView.
   */
  public FragmentPurchaseBrowserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBar appBar, @NonNull RelativeLayout bottomView, @NonNull ImageView btnBack,
      @NonNull TextView btnFillInfo, @NonNull ImageView btnForward, @NonNull ImageView btnShare,
      @NonNull Group clPurchasePlaceholder, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull SimpleDraweeView ivAgencyLogo, @NonNull LinearLayout llTicketCard,
      @NonNull Barrier paymentSuccessAppBarBarrier, @NonNull View paymentSuccessBackground,
      @NonNull ImageButton paymentSuccessDoneButton, @NonNull Group paymentSuccessGroup,
      @NonNull TextView paymentSuccessSubtitle, @NonNull Space paymentSuccessViewBottomSpace,
      @NonNull ProgressBar progressBar, @NonNull AsToolbar toolbar, @NonNull TextView tvAgencyName,
      @NonNull TextView tvBuyHint, @NonNull TextView tvTicketPrice,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.paymentSuccessBackground = paymentSuccessBackground;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the CoordinatorLayout root rather than parent; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_purchase_browser, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null result breaks out with id left on that
    // view. So a broken layout reports only the first absent view: a layout lacking both btnShare
    // and progressBar fails naming btnShare.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomView;
      RelativeLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFillInfo;
      TextView btnFillInfo = rootView.findViewById(id);
      if (btnFillInfo == null) {
        break missingId;
      }

      id = R.id.btnForward;
      ImageView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clPurchasePlaceholder;
      Group clPurchasePlaceholder = rootView.findViewById(id);
      if (clPurchasePlaceholder == null) {
        break missingId;
      }

      // This is not a lookup: the root itself serves as coordinatorLayout. id is not updated here,
      // so a wrong root type surfaces as ClassCastException rather than as the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivAgencyLogo;
      SimpleDraweeView ivAgencyLogo = rootView.findViewById(id);
      if (ivAgencyLogo == null) {
        break missingId;
      }

      id = R.id.llTicketCard;
      LinearLayout llTicketCard = rootView.findViewById(id);
      if (llTicketCard == null) {
        break missingId;
      }

      // Barrier and Group are ConstraintLayout helper views, but they carry ids and are found by
      // findViewById like ordinary views.
      id = R.id.paymentSuccessAppBarBarrier;
      Barrier paymentSuccessAppBarBarrier = rootView.findViewById(id);
      if (paymentSuccessAppBarBarrier == null) {
        break missingId;
      }

      id = R.id.paymentSuccessBackground;
      // Searched as a plain View, so any view class with this id passes the check.
      View paymentSuccessBackground = rootView.findViewById(id);
      if (paymentSuccessBackground == null) {
        break missingId;
      }

      id = R.id.paymentSuccessDoneButton;
      ImageButton paymentSuccessDoneButton = rootView.findViewById(id);
      if (paymentSuccessDoneButton == null) {
        break missingId;
      }

      id = R.id.paymentSuccessGroup;
      Group paymentSuccessGroup = rootView.findViewById(id);
      if (paymentSuccessGroup == null) {
        break missingId;
      }

      id = R.id.paymentSuccessSubtitle;
      TextView paymentSuccessSubtitle = rootView.findViewById(id);
      if (paymentSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.paymentSuccessViewBottomSpace;
      Space paymentSuccessViewBottomSpace = rootView.findViewById(id);
      if (paymentSuccessViewBottomSpace == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAgencyName;
      TextView tvAgencyName = rootView.findViewById(id);
      if (tvAgencyName == null) {
        break missingId;
      }

      id = R.id.tvBuyHint;
      TextView tvBuyHint = rootView.findViewById(id);
      if (tvBuyHint == null) {
        break missingId;
      }

      id = R.id.tvTicketPrice;
      TextView tvTicketPrice = rootView.findViewById(id);
      if (tvTicketPrice == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only once all twenty-one lookups succeed; the cast repeats the one already made
      // for coordinatorLayout.
      return new FragmentPurchaseBrowserBinding((CoordinatorLayout) rootView, appBar, bottomView,
          btnBack, btnFillInfo, btnForward, btnShare, clPurchasePlaceholder, coordinatorLayout,
          ivAgencyLogo, llTicketCard, paymentSuccessAppBarBarrier, paymentSuccessBackground,
          paymentSuccessDoneButton, paymentSuccessGroup, paymentSuccessSubtitle,
          paymentSuccessViewBottomSpace, progressBar, toolbar, tvAgencyName, tvBuyHint, tvTicketPrice,
          webViewContainer);
    }
    // Converts the id of the failed lookup to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
