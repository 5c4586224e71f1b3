/*
 * Holds one dimension resource id for the payment success ticket time message.
 */
package cyvatix.flights.booking.paymentsuccess.impl;

public final class R$dimen {
  public static final int payment_success_ticket_time_message_margin_top_final;

  static {
    payment_success_ticket_time_message_margin_top_final = 2131165791;
  }
}
