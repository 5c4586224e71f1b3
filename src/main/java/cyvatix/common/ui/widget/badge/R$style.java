/*
 * IDs of the badge's text appearance style and its widget style.
 */
package cyvatix.common.ui.widget.badge;

public final class R$style {
    public static final int TextAppearance_Badge = 0x7f150245;
    public static final int Widget_Badge = 0x7f1503b1;
}
