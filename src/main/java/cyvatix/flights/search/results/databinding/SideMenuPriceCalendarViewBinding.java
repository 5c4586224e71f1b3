/*
 * Binds the side menu's price calendar layout. inflate loads side_menu_price_calendar_view and
 * delegates to bind. bind uses the root ConstraintLayout as the calendar button and requires an
 * icon and a text view inside it. A missing one throws a NullPointerException naming the absent
 * id.
 */
package cyvatix.flights.search.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.flights.search.results.R;

public final class SideMenuPriceCalendarViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout priceCalendarButton;

  /**
   * Only rootView and priceCalendarButton are stored; bind validates the icon and text views
   * before this runs.
   */
  public SideMenuPriceCalendarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout priceCalendarButton,
      @NonNull ImageView priceCalendarButtonIcon,
      @NonNull TextView priceCalendarButtonText) {
    this.rootView = rootView;
    this.priceCalendarButton = priceCalendarButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuPriceCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuPriceCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.side_menu_price_calendar_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuPriceCalendarViewBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the price calendar button.
    ConstraintLayout priceCalendarButton = (ConstraintLayout) rootView;

    // The icon and text are checked one at a time, each throwing at once. If both are absent, the
    // message names priceCalendarButtonIcon, because it is checked first.
    int id = R.id.priceCalendarButtonIcon;
    ImageView priceCalendarButtonIcon = rootView.findViewById(id);
    if (priceCalendarButtonIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.priceCalendarButtonText;
    TextView priceCalendarButtonText = rootView.findViewById(id);
    if (priceCalendarButtonText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both required children exist. A root that is not a ConstraintLayout would already have
    // failed at the first cast.
    return new SideMenuPriceCalendarViewBinding((ConstraintLayout) rootView, priceCalendarButton,
        priceCalendarButtonIcon, priceCalendarButtonText);
  }
}
