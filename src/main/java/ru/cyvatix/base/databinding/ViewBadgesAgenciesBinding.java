/*
 * Binds the view_badges_agencies layout, whose root must be a BadgesAgenciesView. bind looks up
 * thirteen required children in a fixed order: a background view, four Groups, four ImageViews and
 * four TextViews. It then wraps the root. Both inflate overloads end in bind. Callers reach the
 * typed root through getRoot or rootView, and the background through airlineBackground.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView;

public final class ViewBadgesAgenciesBinding implements ViewBinding {
  @NonNull
  public final BadgesAgenciesView rootView;

  /**
   * Plain View found under R.id.airlineBackground. bind returns a binding only after this lookup
   * has succeeded.
   */
  @NonNull
  public final View airlineBackground;

  public ViewBadgesAgenciesBinding(@NonNull BadgesAgenciesView rootView,
      @NonNull View airlineBackground, @NonNull Group groupAirlineOTA,
      @NonNull Group groupAutofill, @NonNull Group groupInstantBooking,
      @NonNull Group groupMobileVersion, @NonNull ImageView ivAirlineOTA,
      @NonNull ImageView ivAutofill, @NonNull ImageView ivInstantBooking,
      @NonNull ImageView ivMobileVersion, @NonNull TextView tvAirlineOTA,
      @NonNull TextView tvAutofill, @NonNull TextView tvInstantBooking,
      @NonNull TextView tvMobileVersion) {
    this.rootView = rootView;
    this.airlineBackground = airlineBackground;
  }

  @Override
  @NonNull
  public BadgesAgenciesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBadgesAgenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBadgesAgenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout
    // parameters. The explicit addView then attaches when asked, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_badges_agencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBadgesAgenciesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run airlineBackground, then the Groups, ImageViews and TextViews. The first one
    // that returns null sets id and breaks to the throw, so later views are never checked and only
    // that one id is reported.
    missingId: {
      View airlineBackground = rootView.findViewById(R.id.airlineBackground);
      if (airlineBackground == null) {
        id = R.id.airlineBackground;
        break missingId;
      }
      Group groupAirlineOTA = rootView.findViewById(R.id.groupAirlineOTA);
      if (groupAirlineOTA == null) {
        id = R.id.groupAirlineOTA;
        break missingId;
      }
      Group groupAutofill = rootView.findViewById(R.id.groupAutofill);
      if (groupAutofill == null) {
        id = R.id.groupAutofill;
        break missingId;
      }
      Group groupInstantBooking = rootView.findViewById(R.id.groupInstantBooking);
      if (groupInstantBooking == null) {
        id = R.id.groupInstantBooking;
        break missingId;
      }
      Group groupMobileVersion = rootView.findViewById(R.id.groupMobileVersion);
      if (groupMobileVersion == null) {
        id = R.id.groupMobileVersion;
        break missingId;
      }
      ImageView ivAirlineOTA = rootView.findViewById(R.id.ivAirlineOTA);
      if (ivAirlineOTA == null) {
        id = R.id.ivAirlineOTA;
        break missingId;
      }
      ImageView ivAutofill = rootView.findViewById(R.id.ivAutofill);
      if (ivAutofill == null) {
        id = R.id.ivAutofill;
        break missingId;
      }
      ImageView ivInstantBooking = rootView.findViewById(R.id.ivInstantBooking);
      if (ivInstantBooking == null) {
        id = R.id.ivInstantBooking;
        break missingId;
      }
      ImageView ivMobileVersion = rootView.findViewById(R.id.ivMobileVersion);
      if (ivMobileVersion == null) {
        id = R.id.ivMobileVersion;
        break missingId;
      }
      TextView tvAirlineOTA = rootView.findViewById(R.id.tvAirlineOTA);
      if (tvAirlineOTA == null) {
        id = R.id.tvAirlineOTA;
        break missingId;
      }
      TextView tvAutofill = rootView.findViewById(R.id.tvAutofill);
      if (tvAutofill == null) {
        id = R.id.tvAutofill;
        break missingId;
      }
      TextView tvInstantBooking = rootView.findViewById(R.id.tvInstantBooking);
      if (tvInstantBooking == null) {
        id = R.id.tvInstantBooking;
        break missingId;
      }
      TextView tvMobileVersion = rootView.findViewById(R.id.tvMobileVersion);
      if (tvMobileVersion == null) {
        id = R.id.tvMobileVersion;
        break missingId;
      }
      // The cast to BadgesAgenciesView happens only after all thirteen lookups succeed. A fully
      // populated root of another type fails here with a ClassCastException, not with the
      // missing-id error.
      return new ViewBadgesAgenciesBinding((BadgesAgenciesView) rootView, airlineBackground,
          groupAirlineOTA, groupAutofill, groupInstantBooking, groupMobileVersion, ivAirlineOTA,
          ivAutofill, ivInstantBooking, ivMobileVersion, tvAirlineOTA, tvAutofill,
          tvInstantBooking, tvMobileVersion);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
