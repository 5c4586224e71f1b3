/*
 * Holds the attribute array for the badge view together with named indices into it; those indices
 * point only at the first five entries and at the eleventh.
 */
package cyvatix.common.ui.widget.badge;

public final class R$styleable {
    /**
     * Indices are listed by name rather than by position: textAppearance is 0 and backgroundTint
     * is 4. Entries 5 to 9, 11 and 12 have no named index here.
     */
    public static final int Badge_android_backgroundTint = 0x00000004;
    public static final int Badge_android_minHeight = 0x00000003;
    public static final int Badge_android_minWidth = 0x00000002;
    public static final int Badge_android_textAppearance = 0x00000000;
    public static final int Badge_android_textColor = 0x00000001;
    public static final int Badge_maxCounter = 0x0000000a;
    public static final int[] Badge = {0x01010034, 0x01010098, 0x0101013f, 0x01010140, 0x0101046b, 0x7f040055, 0x7f040064, 0x7f040066, 0x7f040289, 0x7f040393, 0x7f040394, 0x7f0403cd, 0x7f0405a4};
}
