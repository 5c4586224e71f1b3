/*
 * Holds the view ids used by the payment success screen and its authorization block view, one int
 * field per view, all assigned in the static initializer.
 */
package cyvatix.flights.booking.paymentsuccess.impl;

public final class R$id {
  public static final int authorizationBlockLogInButton;

  public static final int authorizationBlockLoggedInGroup;

  public static final int authorizationBlockNotLoggedInGroup;

  public static final int paymentSuccessAuthorizationBlockView;

  public static final int paymentSuccessCloseButton;

  public static final int paymentSuccessConfettiLottieView;

  public static final int paymentSuccessConstraintLayout;

  public static final int paymentSuccessEmailTextView;

  public static final int paymentSuccessHotelsPromoView;

  public static final int paymentSuccessOkImageView;

  public static final int paymentSuccessSpamReminderTextView;

  public static final int paymentSuccessTicketBackgroundView;

  public static final int paymentSuccessTicketTimeTextView;

  static {
    authorizationBlockLogInButton = 2131427503;
    authorizationBlockLoggedInGroup = 2131427504;
    authorizationBlockNotLoggedInGroup = 2131427506;
    paymentSuccessAuthorizationBlockView = 2131428625;
    paymentSuccessCloseButton = 2131428627;
    paymentSuccessConfettiLottieView = 2131428628;
    paymentSuccessConstraintLayout = 2131428629;
    paymentSuccessEmailTextView = 2131428631;
    paymentSuccessHotelsPromoView = 2131428633;
    paymentSuccessOkImageView = 2131428634;
    paymentSuccessSpamReminderTextView = 2131428636;
    paymentSuccessTicketBackgroundView = 2131428638;
    paymentSuccessTicketTimeTextView = 2131428642;
  }
}
