/*
 * Holds the ID of the layout resource for a single bar chart column.
 */
package cyvatix.common.ui.widget.barchart;

public final class R$layout {
    public static final int item_barchart_column = 0x7f0e01d9;
}
