/*
 * IDs of the views for column date text, column value and unknown-price text.
 */
package cyvatix.common.ui.widget.barchart;

public final class R$id {
    public static final int columnDateTextView = 0x7f0b01ee;
    public static final int columnValueView = 0x7f0b01ef;
    public static final int unknownPriceTextView = 0x7f0b084b;
}
