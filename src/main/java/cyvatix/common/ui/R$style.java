/*
 * Integer IDs of the style resources for buttons, text and the Cyvatix checkbox, radio button and
 * switch widgets.
 */
package cyvatix.common.ui;

public final class R$style {
    public static final int ButtonStyle = 0x7f1500fb;
    public static final int TextStyle = 0x7f1502ad;
    public static final int Widget_Cyvatix_CheckBox = 0x7f1503ae;
    public static final int Widget_Cyvatix_RadioButton = 0x7f1503af;
    public static final int Widget_Cyvatix_Switch = 0x7f1503b0;
}
