/*
 * Holds the attribute array for the iconized button, followed by its indices; the array is
 * declared first, but the eight constants still map positions 0 through 7 in order.
 */
package cyvatix.common.ui.widget.iconizedbutton;

public final class R$styleable {
    public static final int[] IconizedButton = {0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040291, 0x7f040292};
    /**
     * ibBackground reads the first array entry and ibTextSize reads the last, so the array length
     * of eight bounds every index here.
     */
    public static final int IconizedButton_ibBackground = 0x00000000;
    public static final int IconizedButton_ibIcon = 0x00000001;
    public static final int IconizedButton_ibIconGravity = 0x00000002;
    public static final int IconizedButton_ibIconMargin = 0x00000003;
    public static final int IconizedButton_ibText = 0x00000004;
    public static final int IconizedButton_ibTextAllCaps = 0x00000005;
    public static final int IconizedButton_ibTextColor = 0x00000006;
    public static final int IconizedButton_ibTextSize = 0x00000007;
}
