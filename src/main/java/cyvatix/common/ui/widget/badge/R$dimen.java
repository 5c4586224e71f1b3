/*
 * IDs of the dimension resources for the badge's horizontal padding and its minimum height and
 * width.
 */
package cyvatix.common.ui.widget.badge;

public final class R$dimen {
    public static final int badge_horizontal_padding = 0x7f07005e;
    public static final int badge_min_height = 0x7f07005f;
    public static final int badge_min_width = 0x7f070060;
}
