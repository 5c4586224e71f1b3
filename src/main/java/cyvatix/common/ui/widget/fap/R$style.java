/*
 * Holds the ID of the text appearance style for the floating action panel.
 */
package cyvatix.common.ui.widget.fap;

public final class R$style {
    public static final int FloatingActionPanel_TextAppearance = 0x7f150137;
}
