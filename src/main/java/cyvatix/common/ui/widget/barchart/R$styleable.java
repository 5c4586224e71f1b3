/*
 * Holds the attribute array for the bar chart view with one named index per entry. All twelve
 * positions, 0 through 11, have a constant, so a value read with BarchartView_chartBarWidth (9)
 * comes from the tenth entry of the array.
 */
package cyvatix.common.ui.widget.barchart;

public final class R$styleable {
    public static final int BarchartView_android_textColor = 0x00000000;
    public static final int BarchartView_chartBarColor = 0x00000001;
    public static final int BarchartView_chartBarColorAccent = 0x00000002;
    public static final int BarchartView_chartBarColorSelected = 0x00000003;
    public static final int BarchartView_chartBarColorUnknown = 0x00000004;
    public static final int BarchartView_chartBarColorUnknownSelected = 0x00000005;
    public static final int BarchartView_chartBarHeight = 0x00000006;
    public static final int BarchartView_chartBarMargin = 0x00000007;
    public static final int BarchartView_chartBarUnknownHeight = 0x00000008;
    public static final int BarchartView_chartBarWidth = 0x00000009;
    public static final int BarchartView_chartTextColorUnknown = 0x0000000a;
    public static final int BarchartView_chartTextHighlightColorUnknown = 0x0000000b;
    /**
     * Order matters: inserting an attribute anywhere shifts every later position, so each constant
     * after it would have to rise by one to keep pointing at the same attribute.
     */
    public static final int[] BarchartView = {0x01010098, 0x7f0400ce, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400d7, 0x7f0400d8};
}
