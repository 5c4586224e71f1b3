/*
 * Binds the view_ticket_upsale layout, which has an UpsaleItemView root holding an image, a
 * FlatTranslucentButton and a text view. Both inflate overloads inflate the layout detached,
 * optionally add the root to a parent, and then bind it. bind finds the three children in order
 * and throws a NullPointerException naming the first absent ID. It also casts the root to
 * UpsaleItemView.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.ticket.presentation.widget.UpsaleItemView;
import ru.cyvatix.ui.views.FlatTranslucentButton;

public final class ViewTicketUpsaleBinding implements ViewBinding {
  @NonNull
  public final UpsaleItemView rootView;

  public ViewTicketUpsaleBinding(@NonNull UpsaleItemView rootView, @NonNull ImageView ivSaleUp,
      @NonNull FlatTranslucentButton tvPriceDelta, @NonNull TextView tvText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UpsaleItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketUpsaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketUpsaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attachToRoot is false, so the returned view stays the layout root,
    // which bind and the cast below depend on.
    View root = inflater.inflate(R.layout.view_ticket_upsale, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketUpsaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSaleUp;
      ImageView ivSaleUp = rootView.findViewById(id);
      if (ivSaleUp == null) {
        break missingId;
      }

      id = R.id.tvPriceDelta;
      // If the view under tvPriceDelta is not a FlatTranslucentButton, this assignment fails with
      // ClassCastException.
      FlatTranslucentButton tvPriceDelta = rootView.findViewById(id);
      if (tvPriceDelta == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewTicketUpsaleBinding((UpsaleItemView) rootView, ivSaleUp, tvPriceDelta, tvText);
    }
    // Example: if ivSaleUp is found but tvPriceDelta is not, id is R.id.tvPriceDelta at the break,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
