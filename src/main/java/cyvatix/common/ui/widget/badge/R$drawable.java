/*
 * Holds the ID of the drawable resource named indicator_background.
 */
package cyvatix.common.ui.widget.badge;

public final class R$drawable {
    public static final int indicator_background = 0x7f0803fb;
}
