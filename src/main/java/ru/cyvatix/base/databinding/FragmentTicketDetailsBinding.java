/*
 * Binds the views of the fragment_ticket_details layout. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up ten required child views by ID and builds the
 * binding, or throws naming the first one that is absent. getRoot then returns the root that bind
 * received, so callers reach the whole tree through it.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.progressbutton.ProgressButton;
import cyvatix.common.ui.widget.stickybutton.StickyButton;
import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.base.R;

public final class FragmentTicketDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree. It is set once in the constructor and returned by getRoot.
   */
  @NonNull
  public final View rootView;

  /**
   * Called by bind only after every lookup has succeeded, so each argument is non-null. rootView
   * is the same view bind was given.
   */
  public FragmentTicketDetailsBinding(@NonNull View rootView, @NonNull AppBar appBar,
      @NonNull StickyButton btnBuy, @NonNull ProgressBar buyBtnProgress,
      @NonNull ConstraintLayout fullWidthContainer, @NonNull RecyclerView rvTicketDetails,
      @NonNull ImageButton shareButton, @NonNull ProgressButton subscribeButton,
      @NonNull RelativeLayout ticketDetailsView, @NonNull AsToolbar toolbar,
      @NonNull TextView tvError) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. Attaching is done by hand below, so bind always receives the layout's own root
    // instead of parent.
    View root = inflater.inflate(R.layout.fragment_ticket_details, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if appBar and btnBuy are found but buyBtnProgress is not, id still holds
    // R.id.buyBtnProgress at the break. The remaining seven lookups are skipped, and the message
    // names that resource.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      StickyButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.buyBtnProgress;
      ProgressBar buyBtnProgress = rootView.findViewById(id);
      if (buyBtnProgress == null) {
        break missingId;
      }

      id = R.id.fullWidthContainer;
      ConstraintLayout fullWidthContainer = rootView.findViewById(id);
      if (fullWidthContainer == null) {
        break missingId;
      }

      id = R.id.rvTicketDetails;
      RecyclerView rvTicketDetails = rootView.findViewById(id);
      if (rvTicketDetails == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      ProgressButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.ticketDetailsView;
      RelativeLayout ticketDetailsView = rootView.findViewById(id);
      if (ticketDetailsView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new FragmentTicketDetailsBinding(rootView, appBar, btnBuy, buyBtnProgress,
          fullWidthContainer, rvTicketDetails, shareButton, subscribeButton, ticketDetailsView,
          toolbar, tvError);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
