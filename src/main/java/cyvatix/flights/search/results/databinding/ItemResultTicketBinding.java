/*
 * Wraps an inflated results row and its TicketView, found once in bind so that holders reach the
 * card through a field instead of looking it up again.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cyvatix.flights.search.results.R;
import cyvatix.flights.search.results.ui.view.TicketView;

/** View binding of layout item_result_ticket: a results row holding one ticket card. */
public final class ItemResultTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TicketView ticketView;

  private ItemResultTicketBinding(@NonNull FrameLayout rootView, @NonNull TicketView ticketView) {
    this.rootView = rootView;
    this.ticketView = ticketView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultTicketBinding bind(@NonNull View rootView) {
    TicketView ticketView = rootView.findViewById(R.id.ticketView);
    // A layout without ticketView fails here and names the missing id's resource, before the root
    // is cast.
    if (ticketView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.ticketView));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemResultTicketBinding((FrameLayout) rootView, ticketView);
  }
}
