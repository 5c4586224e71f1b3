/*
 * Holds the ID of the drawable resource named fap_divider.
 */
package cyvatix.common.ui.widget.fap;

public final class R$drawable {
    public static final int fap_divider = 0x7f08015d;
}
