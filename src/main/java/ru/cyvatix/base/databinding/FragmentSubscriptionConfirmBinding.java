/*
 * Binds the fragment_subscription_confirm layout. inflate builds the tree and passes it to bind,
 * which uses the ConstraintLayout root itself as constraintLayout and then checks ten more views
 * by id. The root and header are kept as public fields. The checks stop at the first missing view,
 * which is named in the NullPointerException that bind throws.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class FragmentSubscriptionConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Looked up by id header as a plain View, so the layout may use any view class for it.
   */
  @NonNull
  public final View header;

  /**
   * When built by bind, constraintLayout and rootView are the same object.
   */
  public FragmentSubscriptionConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvOptions, @NonNull View header,
      @NonNull ImageView ivBell, @NonNull SwitchCompat switch3DaysFlexibility,
      @NonNull SwitchCompat switchOnlyDirect, @NonNull TextView tvOptionsSubtitle,
      @NonNull TextView tvOptionsTitle, @NonNull TextView tvSubscriptionCancel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_subscription_confirm, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens first and does not set id, so a root of another type fails with
      // ClassCastException before any view is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cvOptions;
      CardView cvOptions = rootView.findViewById(id);
      if (cvOptions == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBell;
      ImageView ivBell = rootView.findViewById(id);
      if (ivBell == null) {
        break missingId;
      }

      // Each switch lookup only checks that the view is present; bind leaves the switches in
      // whatever state the layout gives them.
      id = R.id.switch3DaysFlexibility;
      SwitchCompat switch3DaysFlexibility = rootView.findViewById(id);
      if (switch3DaysFlexibility == null) {
        break missingId;
      }

      id = R.id.switchOnlyDirect;
      SwitchCompat switchOnlyDirect = rootView.findViewById(id);
      if (switchOnlyDirect == null) {
        break missingId;
      }

      id = R.id.tvOptionsSubtitle;
      TextView tvOptionsSubtitle = rootView.findViewById(id);
      if (tvOptionsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvOptionsTitle;
      TextView tvOptionsTitle = rootView.findViewById(id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionCancel;
      TextView tvSubscriptionCancel = rootView.findViewById(id);
      if (tvSubscriptionCancel == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have returned non-null views.
      return new FragmentSubscriptionConfirmBinding((ConstraintLayout) rootView, constraintLayout,
          cvOptions, header, ivBell, switch3DaysFlexibility, switchOnlyDirect, tvOptionsSubtitle,
          tvOptionsTitle, tvSubscriptionCancel, tvSubtitle, tvTitle);
    }
    // Turns the id of the failed lookup into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
