/*
 * Binds the fragment_subscription_options layout. inflate builds the tree and passes it to bind,
 * which checks six views by id (cvOptions, header, switchFlexibility, switchOnlyDirect,
 * tvSubscriptionCancel, tvTitle) in that order and then wraps the ConstraintLayout root. The root
 * and header are kept as public fields. A missing view stops the checks and is named in a
 * NullPointerException.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class FragmentSubscriptionOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Found by id header as a plain View, so any view class in the layout passes the lookup.
   */
  @NonNull
  public final View header;

  public FragmentSubscriptionOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvOptions, @NonNull View header, @NonNull SwitchCompat switchFlexibility,
      @NonNull SwitchCompat switchOnlyDirect, @NonNull TextView tvSubscriptionCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_subscription_options, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tvTitle is missing, the first five lookups succeed, id is left at
    // R.id.tvTitle, and the message ends in id/tvTitle.
    missingId: {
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

      id = R.id.switchFlexibility;
      SwitchCompat switchFlexibility = rootView.findViewById(id);
      if (switchFlexibility == null) {
        break missingId;
      }

      id = R.id.switchOnlyDirect;
      SwitchCompat switchOnlyDirect = rootView.findViewById(id);
      if (switchOnlyDirect == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionCancel;
      TextView tvSubscriptionCancel = rootView.findViewById(id);
      if (tvSubscriptionCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing view is reported before a
      // wrong root type would raise ClassCastException.
      return new FragmentSubscriptionOptionsBinding((ConstraintLayout) rootView, cvOptions, header,
          switchFlexibility, switchOnlyDirect, tvSubscriptionCancel, tvTitle);
    }
    // Resolves the id of the failed lookup into its package:id/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
