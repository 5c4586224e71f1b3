/*
 * Holds the ID of the theme attribute named badge, used to resolve a default badge style.
 */
package cyvatix.common.ui.widget.badge;

public final class R$attr {
    public static final int badge = 0x7f040063;
}
