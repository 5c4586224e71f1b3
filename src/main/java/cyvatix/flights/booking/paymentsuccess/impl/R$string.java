/*
 * Holds the string resource id for the payment success spam reminder text.
 */
package cyvatix.flights.booking.paymentsuccess.impl;

public final class R$string {
  public static final int payment_success_spam_reminder;

  static {
    payment_success_spam_reminder = 2132019038;
  }
}
