/*
 * Holds the ID of the string resource named indicator_more_then.
 */
package cyvatix.common.ui.widget.badge;

public final class R$string {
    public static final int indicator_more_then = 0x7f140699;
}
