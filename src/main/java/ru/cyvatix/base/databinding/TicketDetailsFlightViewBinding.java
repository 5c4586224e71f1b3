/*
 * Checks and wraps an inflated flight-details layout whose root is a LinearLayout. The layout
 * holds a header, a carrier logo drawn by a Fresco SimpleDraweeView, departure and arrival text
 * fields with their dot icons, an alert icon and text, a transportation icon, a technical-stops
 * container and a duration label. The inflate overloads and direct callers all end in bind. It
 * performs twenty findViewById lookups in a fixed order and stops at the first one that returns
 * null. It then throws a NullPointerException that names that id, so a constructed binding always
 * has every listed child present.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;


public final class TicketDetailsFlightViewBinding implements ViewBinding {
  /**
   * The inflated root as a LinearLayout; getRoot returns this object, and bind also passes it as
   * rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Spacer-style child found by R.id.bottomMarginView, one of the children bind verifies, so it is
   * non-null.
   */
  @NonNull
  public final View bottomMarginView;

  /**
   * Receives views that bind has already checked; rootView and rootLayout are the same
   * LinearLayout instance.
   */
  public TicketDetailsFlightViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMarginView, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout headerView, @NonNull ImageView ivAlert,
      @NonNull SimpleDraweeView ivCarrierLogo, @NonNull ImageView ivDotArrival,
      @NonNull ImageView ivDotDeparture, @NonNull ImageView ivTransportationType,
      @NonNull LinearLayout llTechnicalStops, @NonNull TextView tvAircraftName,
      @NonNull TextView tvAlert, @NonNull TextView tvArrivalAirport,
      @NonNull TextView tvArrivalDate, @NonNull TextView tvArrivalName,
      @NonNull TextView tvArrivalTime, @NonNull TextView tvCarrierInfo,
      @NonNull TextView tvDepartureAirport, @NonNull TextView tvDepartureDate,
      @NonNull TextView tvDepartureName, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvFlightDuration) {
    this.rootView = rootView;
    this.bottomMarginView = bottomMarginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout params from a container and is returned unattached.
   */
  @NonNull
  public static TicketDetailsFlightViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsFlightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the inflater only uses parent to generate
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.ticket_details_flight_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsFlightViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name.
    int id;
    // Each step sets id before looking it up, so breaking out leaves id on the failed lookup; for
    // example, if headerView is missing, the loop never reaches ivAlert and the message names
    // headerView.
    missingId: {
      id = R.id.bottomMarginView;
      View bottomMarginView = rootView.findViewById(id);
      if (bottomMarginView == null) {
        break missingId;
      }

      // This cast runs after the first lookup, so a tree without bottomMarginView is reported as a
      // missing id even if its root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.headerView;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivCarrierLogo;
      // findViewById infers its return type from the variable, so a view with this id that is not
      // a SimpleDraweeView throws ClassCastException here instead of producing null.
      SimpleDraweeView ivCarrierLogo = rootView.findViewById(id);
      if (ivCarrierLogo == null) {
        break missingId;
      }

      id = R.id.ivDotArrival;
      ImageView ivDotArrival = rootView.findViewById(id);
      if (ivDotArrival == null) {
        break missingId;
      }

      id = R.id.ivDotDeparture;
      ImageView ivDotDeparture = rootView.findViewById(id);
      if (ivDotDeparture == null) {
        break missingId;
      }

      id = R.id.ivTransportationType;
      ImageView ivTransportationType = rootView.findViewById(id);
      if (ivTransportationType == null) {
        break missingId;
      }

      id = R.id.llTechnicalStops;
      LinearLayout llTechnicalStops = rootView.findViewById(id);
      if (llTechnicalStops == null) {
        break missingId;
      }

      id = R.id.tvAircraftName;
      TextView tvAircraftName = rootView.findViewById(id);
      if (tvAircraftName == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvArrivalAirport;
      TextView tvArrivalAirport = rootView.findViewById(id);
      if (tvArrivalAirport == null) {
        break missingId;
      }

      id = R.id.tvArrivalDate;
      TextView tvArrivalDate = rootView.findViewById(id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tvArrivalName;
      TextView tvArrivalName = rootView.findViewById(id);
      if (tvArrivalName == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvCarrierInfo;
      TextView tvCarrierInfo = rootView.findViewById(id);
      if (tvCarrierInfo == null) {
        break missingId;
      }

      id = R.id.tvDepartureAirport;
      TextView tvDepartureAirport = rootView.findViewById(id);
      if (tvDepartureAirport == null) {
        break missingId;
      }

      id = R.id.tvDepartureDate;
      TextView tvDepartureDate = rootView.findViewById(id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tvDepartureName;
      TextView tvDepartureName = rootView.findViewById(id);
      if (tvDepartureName == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = rootView.findViewById(id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tvFlightDuration;
      TextView tvFlightDuration = rootView.findViewById(id);
      if (tvFlightDuration == null) {
        break missingId;
      }

      // Reached only when all twenty lookups are non-null; the root is passed twice, once as
      // rootView and once as rootLayout.
      return new TicketDetailsFlightViewBinding((LinearLayout) rootView, bottomMarginView,
          rootLayout, headerView, ivAlert, ivCarrierLogo, ivDotArrival, ivDotDeparture,
          ivTransportationType, llTechnicalStops, tvAircraftName, tvAlert, tvArrivalAirport,
          tvArrivalDate, tvArrivalName, tvArrivalTime, tvCarrierInfo, tvDepartureAirport,
          tvDepartureDate, tvDepartureName, tvDepartureTime, tvFlightDuration);
    }
    // getResourceName turns the failed id into its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
