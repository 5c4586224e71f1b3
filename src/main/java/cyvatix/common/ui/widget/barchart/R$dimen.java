/*
 * IDs of dimension resources for the bar chart: the default margin between bars, and the width and
 * margins of the line that divides segments.
 */
package cyvatix.common.ui.widget.barchart;

public final class R$dimen {
    public static final int barchart_bar_margin_default = 0x7f070063;
    public static final int barchart_segment_divider_line_width = 0x7f070064;
    public static final int barchart_segment_divider_margin_bottom = 0x7f070065;
    public static final int barchart_segment_divider_margin_end = 0x7f070066;
    public static final int barchart_segment_divider_margin_top = 0x7f070067;
}
