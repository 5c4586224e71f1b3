/*
 * Holds one bar's id, value, label and accent flag for display.
 */
package cyvatix.common.ui.widget.barchart

data class BarChartColumnItem(
    val id: String,
    val value: Float,
    val label: String,
    val isAccent: Boolean = false
)
