/*
 * Holds the layout resource ids for the payment success fragment and the authorization block view.
 */
package cyvatix.flights.booking.paymentsuccess.impl;

public final class R$layout {
  public static final int fragment_payment_success;

  public static final int view_authorization_block;

  static {
    fragment_payment_success = 2131624081;
    view_authorization_block = 2131624637;
  }
}
