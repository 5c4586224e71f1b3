/*
 * Binds the view_ticket_technical_stop layout, whose root is a TechnicalStopView holding a
 * departure dot image and a stop name. The inflate overloads create the layout detached, add it to
 * a parent when asked, and pass its root to bind. bind requires both child IDs and reports the
 * first missing one. It also casts the root to TechnicalStopView for getRoot.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.ticket.presentation.widget.TechnicalStopView;

public final class ViewTicketTechnicalStopBinding implements ViewBinding {
  @NonNull
  public final TechnicalStopView rootView;

  public ViewTicketTechnicalStopBinding(@NonNull TechnicalStopView rootView,
      @NonNull ImageView ivDotDeparture, @NonNull TextView tvStopName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TechnicalStopView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketTechnicalStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketTechnicalStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_ticket_technical_stop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTicketTechnicalStopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDotDeparture;
      ImageView ivDotDeparture = rootView.findViewById(id);
      if (ivDotDeparture == null) {
        break missingId;
      }

      id = R.id.tvStopName;
      TextView tvStopName = rootView.findViewById(id);
      if (tvStopName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type throws
      // ClassCastException here.
      return new ViewTicketTechnicalStopBinding((TechnicalStopView) rootView, ivDotDeparture,
          tvStopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
