/*
 * Holds the ID of the widget style named Widget_Button.
 */
package cyvatix.common.ui.widget.iconizedbutton;

public final class R$style {
    public static final int Widget_Button = 0x7f1503b3;
}
