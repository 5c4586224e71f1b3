/*
 * Holds the attribute array for the floating action panel with one index per entry, 0 through 4 in
 * array order, for divider, icon tint, menu, text appearance and text color.
 */
package cyvatix.common.ui.widget.fap;

public final class R$styleable {
    public static final int FloatingActionPanel_fap_divider = 0x00000000;
    public static final int FloatingActionPanel_fap_iconTint = 0x00000001;
    public static final int FloatingActionPanel_fap_menu = 0x00000002;
    public static final int FloatingActionPanel_fap_textAppearance = 0x00000003;
    public static final int FloatingActionPanel_fap_textColor = 0x00000004;
    public static final int[] FloatingActionPanel = {0x7f04023f, 0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243};
}
