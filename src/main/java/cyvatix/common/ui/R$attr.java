/*
 * Integer IDs of the theme attributes for checkbox, button, radio button and switch styles.
 */
package cyvatix.common.ui;

public final class R$attr {
    public static final int checkboxStyle = 0x7f0400da;
    public static final int materialButtonStyle = 0x7f040381;
    public static final int radioButtonStyle = 0x7f040420;
    public static final int switchStyle = 0x7f0404d2;
}
