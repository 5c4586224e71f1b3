/*
 * Holds the drawable resource id for the padded spam reminder icon.
 */
package cyvatix.flights.booking.paymentsuccess.impl;

public final class R$drawable {
  public static final int icon_spam_reminder_padded;

  static {
    icon_spam_reminder_padded = 2131231719;
  }
}
