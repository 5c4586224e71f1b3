/*
 * IDs of the views named ivIcon and tvText.
 */
package cyvatix.common.ui.widget.iconizedbutton;

public final class R$id {
    public static final int ivIcon = 0x7f0b03f3;
    public static final int tvText = 0x7f0b0826;
}
