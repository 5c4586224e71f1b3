/*
 * Holds attribute arrays, with indices into them, for the Cyvatix button, checkbox, radio button,
 * switch and text view. Each int[] lists the attributes a view requests when it reads its styled
 * values, and each named int is the position of one attribute inside its matching array, so an
 * index is only meaningful when paired with its own array.
 */
package cyvatix.common.ui;

public final class R$styleable {
    public static final int CyvatixButton_android_textColor = 0x00000000;
    public static final int CyvatixButton_backgroundTint = 0x00000001;
    public static final int CyvatixButton_elevation = 0x00000002;
    public static final int CyvatixButton_firstLineTextAppearance = 0x00000003;
    public static final int CyvatixButton_iconPadding = 0x00000004;
    public static final int CyvatixButton_iconTint = 0x00000005;
    public static final int CyvatixButton_secondLineTextAppearance = 0x00000006;
    /**
     * The checkbox lines are not in position order: enabled is position 0 and disabledAlpha is 1,
     * following the order of the CyvatixCheckBox array rather than the order of these lines.
     */
    public static final int CyvatixCheckBox_android_disabledAlpha = 0x00000001;
    public static final int CyvatixCheckBox_android_enabled = 0x00000000;
    public static final int CyvatixCheckBox_checkBoxPadding = 0x00000002;
    public static final int CyvatixRadioButton_android_disabledAlpha = 0x00000001;
    public static final int CyvatixRadioButton_android_enabled = 0x00000000;
    public static final int CyvatixRadioButton_radioButtonPadding = 0x00000002;
    public static final int CyvatixSwitch_android_disabledAlpha = 0x00000001;
    public static final int CyvatixSwitch_android_enabled = 0x00000000;
    /**
     * This is the only entry of CyvatixTextView, so paragraphSpacing is index 0.
     */
    public static final int CyvatixTextView_paragraphSpacing = 0x00000000;
    /**
     * Seven entries, so the valid CyvatixButton_* indices run from 0 to 6; inserting an attribute
     * shifts every later position and the constants after it.
     */
    public static final int[] CyvatixButton = {0x01010098, 0x7f040061, 0x7f04020f, 0x7f04024b, 0x7f040299, 0x7f04029c, 0x7f040457};
    public static final int[] CyvatixCheckBox = {0x0101000e, 0x01010033, 0x7f0400d9};
    public static final int[] CyvatixRadioButton = {0x0101000e, 0x01010033, 0x7f04041f};
    /**
     * Only two entries: unlike the checkbox and the radio button, the switch has no padding
     * attribute, so reading index 2 from it would be out of bounds.
     */
    public static final int[] CyvatixSwitch = {0x0101000e, 0x01010033};
    public static final int[] CyvatixTextView = {0x7f0403e6};
}
