/*
 * Draws segment dividers (a vertical line plus a name label) behind the bar columns of a
 * RecyclerView. Segment names and start positions come from a DataProvider. On every draw pass,
 * the segment of the first visible item gets a sticky divider pinned near the left edge. Each
 * later segment start with a view in the current layout gets a divider at its own column. Every
 * divider is anchored to the top of the item's column value view, found by id.
 */
package cyvatix.common.ui.widget.barchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BarChartSegmentDividerDecoration(
    context: Context,
    private val headerHelper: DataProvider,
    private val textPaint: TextPaint
) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()
    /**
     * Divider lines run from spaceTop down to spaceBottom above the anchored bar top, and
     * labelSpace is both the left inset and the gap between line and label.
     */
    private val spaceTop = context.resources.getDimension(R.dimen.barchart_segment_divider_margin_top)
    private val spaceBottom = context.resources.getDimension(R.dimen.barchart_segment_divider_margin_bottom)
    private val labelSpace = context.resources.getDimension(R.dimen.barchart_segment_divider_margin_end)
    private val lineWidth = context.resources.getDimension(R.dimen.barchart_segment_divider_line_width)

    private val dividerPaint = Paint().apply {
        color = textPaint.color
        strokeWidth = lineWidth
        style = Paint.Style.STROKE
    }

    /**
     * Runs before the children are drawn, so the dividers sit underneath the bars.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val firstChild = parent.getChildAt(0) ?: return
        val firstChildPosition = parent.getChildAdapterPosition(firstChild).takeIf { it != RecyclerView.NO_POSITION } ?: return
        val firstChildView = findViewForAdapterPosition(parent, firstChildPosition) ?: return

        // If the first visible item has no name, it is not a segment start, so the sticky label
        // moves to the next segment instead. With no later segment, nothing is drawn.
        val currentSegmentPosition = if (headerHelper.getSegmentName(firstChildPosition).isNullOrBlank()) {
            headerHelper.findNextSegmentStartPosition(firstChildPosition) ?: return
        } else {
            firstChildPosition
        }

        val currentSegmentName = headerHelper.getSegmentName(currentSegmentPosition) ?: return

        val nextSegmentPosition = headerHelper.findNextSegmentStartPosition(currentSegmentPosition)
        // This is null when the next segment is beyond the end or its view is not currently laid
        // out, and then the sticky divider is not pushed aside.
        val nextSegmentView = nextSegmentPosition?.let { findViewForAdapterPosition(parent, it) }

        drawStickyDivider(currentSegmentName, parent, c, firstChildView, nextSegmentView)

        drawRegularHeadersStartingAdapterPosition(c, parent, nextSegmentPosition)
    }

    private fun findViewForAdapterPosition(view: RecyclerView, position: Int) =
        view.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Walks every remaining segment start until the provider returns null, including segments off
     * screen. Only those whose holder is attached get drawn, because the lookup returns null for
     * the rest.
     */
    private fun drawRegularHeadersStartingAdapterPosition(canvas: Canvas, view: RecyclerView, startPosition: Int?) {
        var currentSegmentPosition = startPosition

        while (currentSegmentPosition != null) {
            val currentSegmentName = headerHelper.getSegmentName(currentSegmentPosition)
            val currentSegmentView = findViewForAdapterPosition(view, currentSegmentPosition)

            if (currentSegmentName != null && currentSegmentView != null) {
                drawRegularDivider(currentSegmentName, view, canvas, currentSegmentView)
            }

            currentSegmentPosition = headerHelper.findNextSegmentStartPosition(currentSegmentPosition)
        }
    }

    private fun drawStickyDivider(text: String, view: RecyclerView, canvas: Canvas, firstSegmentView: View, nextSegmentView: View?) {
        // This is the horizontal room the line plus its padded label needs, so that the sticky
        // label can be pushed left before it meets the next segment's column.
        val textWidth = lineWidth + 2 * labelSpace + textPaint.measureText(text)
        calcAnchorViewBounds(view, bounds, firstSegmentView)
        val lineY = bounds.top.toFloat()

        if (nextSegmentView != null) {
            val maxLineX = nextSegmentView.x - textWidth
            // For example, with lineWidth 2, labelSpace 8 and text 40 wide, textWidth is 58. A
            // next segment at x=50 gives -8, so the sticky divider slides partly off the left
            // edge.
            drawDivider(canvas, minOf(labelSpace, maxLineX), lineY, text)
        } else {
            val lineX = labelSpace
            drawDivider(canvas, lineX, lineY, text)
        }
    }

    private fun drawRegularDivider(text: String, view: RecyclerView, canvas: Canvas, segmentView: View) {
        calcAnchorViewBounds(view, bounds, segmentView)
        val lineX = bounds.left.toFloat()
        val lineY = bounds.top.toFloat()
        // Clamping to labelSpace stops a regular divider from going further left than the sticky
        // one.
        drawDivider(canvas, lineX.coerceAtLeast(labelSpace), lineY, text)
    }

    private fun calcAnchorViewBounds(view: RecyclerView, rect: Rect, segmentView: View) {
        val columnValueView = segmentView.findViewById<View>(R.id.columnValueView)
        columnValueView.getDrawingRect(rect)
        // This converts the bar's local drawing rect into RecyclerView coordinates, so top and
        // left match the canvas.
        view.offsetDescendantRectToMyCoords(segmentView.findViewById(R.id.columnValueView), rect)
    }

    private fun drawDivider(canvas: Canvas, lineX: Float, lineY: Float, text: String) {
        canvas.drawLine(lineX, spaceTop, lineX, lineY - spaceBottom, dividerPaint)
        // The label baseline is textSize from the top, so each label sits in the top strip, to the
        // right of its line.
        canvas.drawText(text, lineX + labelSpace, textPaint.textSize, textPaint)
    }

    interface DataProvider {
        fun getSegmentName(position: Int): String?
        fun findNextSegmentStartPosition(position: Int): Int?
    }
}
