/*
 * IDs of the default button elevation and of a padding dimension named padding_16.
 */
package cyvatix.common.ui.widget.iconizedbutton;

public final class R$dimen {
    public static final int default_button_elevation = 0x7f0700a3;
    public static final int padding_16 = 0x7f07025a;
}
