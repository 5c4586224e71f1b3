/*
 * Replaces a span's text with a single line, centered horizontally in the canvas clip and cut with
 * an ellipsis at the clip width. Its vertical place is as if every line of the whole text, split
 * at line separators, were stacked and centered in the clip. draw finds the separators in the
 * entire text and measures each non-empty line with its own TextAppearanceSpans or the default
 * span. It then walks the lines again and draws only the one whose range matches this span. The
 * separator list, height list, bounds and both paints are reused buffers, filled in that order on
 * each draw.
 */
package cyvatix.common.ui.text.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.text.style.TextAppearanceSpan

/**
 * defaultSpan styles lines that carry no TextAppearanceSpan of their own. When it is null, such
 * lines keep the incoming paint's measure state.
 */
class MultilineEllipsisSpan(
    private val defaultSpan: TextAppearanceSpan?,
) : ReplacementSpan() {

    private val canvasClipBounds = Rect()
    private val lineBounds = Rect()
    private val fontMetrics = Paint.FontMetrics()
    private val workPaint = TextPaint()
    /**
     * basePaint keeps the incoming paint. workPaint is reset from it before each line, so one
     * line's span styles never carry over into the next.
     */
    private val basePaint = TextPaint()
    private val linesSeparators = mutableListOf<Int>()
    private val linesHeights = mutableListOf<Float>()

    /**
     * Reports the paint's metrics, truncated toward zero (an ascent of -18.7 becomes -18), and the
     * width of the range before any ellipsis is applied.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?,
    ): Int {
        paint.getFontMetrics(fontMetrics)

        fontMetricsInt?.apply {
            top = fontMetrics.top.toInt()
            ascent = fontMetrics.ascent.toInt()
            descent = fontMetrics.descent.toInt()
            bottom = fontMetrics.bottom.toInt()
            leading = fontMetrics.leading.toInt()
        }

        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        canvas.getClipBounds(canvasClipBounds)

        // Searches the whole text, not just start..end, because this line's vertical place depends
        // on every other line.
        findSeparators(text, linesSeparators)

        if (linesSeparators.isEmpty()) {
            // With no separator, the span's range is drawn as one line with the given paint, which
            // must be a TextPaint.
            drawLine(canvas, text.subSequence(start, end).toString(), canvasClipBounds, y.toFloat(), paint as TextPaint)
        } else {
            basePaint.set(paint)
            workPaint.set(paint)
            drawSeveralLines(
                canvas = canvas,
                rect = canvasClipBounds,
                text = text,
                start = start,
                end = end,
            )
        }
    }

    /**
     * Collects each index where the separator begins. For example, with a newline separator,
     * "a\nbc\nd" gives 1 and 4.
     */
    private fun findSeparators(text: CharSequence, output: MutableList<Int>) {
        output.clear()
        var indexOf = text.indexOf(System.lineSeparator(), 0)
        while (indexOf != -1) {
            output.add(indexOf)
            indexOf = text.indexOf(System.lineSeparator(), indexOf + 1)
        }
    }

    /**
     * Calls block for each non-empty line between separators. It passes the line's position among
     * all lines (empty ones counted), its range, and workPaint restyled for that line. workPaint
     * is shared, so block must not keep it. limit stops the walk after that many non-empty lines,
     * and -1 means all of them.
     */
    private fun iterateBySegments(
        text: CharSequence,
        indexes: List<Int>,
        limit: Int = -1,
        block: (index: Int, segment: String, start: Int, end: Int, paint: TextPaint) -> Unit,
    ) {
        val separators = indexes.size
        var separatorCounter = 0
        var startSegmentIndex = 0
        var endSegmentIndex: Int
        for (i in 0 until separators) {
            endSegmentIndex = indexes[i]
            val currentLine = text.subSequence(startSegmentIndex, endSegmentIndex).toString()
            if (currentLine.isNotEmpty()) {
                workPaint.set(basePaint)
                updatePaint(text, startSegmentIndex, endSegmentIndex, defaultSpan, workPaint)
                block(i, currentLine, startSegmentIndex, endSegmentIndex, workPaint)
                if (limit != -1 && ++separatorCounter == limit) return
            }
            // Steps one character past the separator, so each separator is treated as a single
            // char.
            startSegmentIndex = endSegmentIndex + 1
        }
        // The text after the last separator.
        if (startSegmentIndex < text.length) {
            val currentLine = text.subSequence(startSegmentIndex, text.length).toString()
            if (currentLine.isNotEmpty()) {
                workPaint.set(basePaint)
                updatePaint(text, startSegmentIndex, text.length, defaultSpan, workPaint)
                block(indexes.size, currentLine, startSegmentIndex, text.length, workPaint)
            }
        }
    }

    /**
     * Stores each non-empty line's recommended line spacing from getFontMetrics, in order, so
     * entry n belongs to the n-th drawn line.
     */
    private fun updateLinesHeights(
        text: CharSequence,
        indexes: List<Int>,
        fontMetrics: Paint.FontMetrics,
        output: MutableList<Float>,
    ) {
        output.clear()
        iterateBySegments(
            text = text,
            indexes = indexes,
        ) { _, _, _, _, paint ->
            output.add(paint.getFontMetrics(fontMetrics))
        }
    }

    private fun updatePaint(
        spanned: CharSequence,
        start: Int,
        end: Int,
        defaultSpan: TextAppearanceSpan?,
        output: TextPaint,
    ) {
        fun updateWithoutSpans() {
            defaultSpan?.updateMeasureState(output)
        }
        // A line without spans of its own takes defaultSpan. When several spans overlap the line,
        // each is applied in turn, so later ones win where they set the same attribute.
        if (spanned !is Spanned) {
            updateWithoutSpans()
        } else {
            val spans = spanned.getSpans(start, end, TextAppearanceSpan::class.java)
            if (spans.isEmpty()) {
                updateWithoutSpans()
            } else {
                for (span in spans) {
                    span.updateMeasureState(output)
                }
            }
        }
    }

    private fun drawLine(
        canvas: Canvas,
        text: String,
        rect: Rect,
        baseline: Float,
        paint: TextPaint,
    ) {
        val ellipsized = TextUtils.ellipsize(text, paint, rect.width().toFloat(), TextUtils.TruncateAt.END).toString()
        val left = rect.left + (rect.width() - paint.measureText(ellipsized)) / 2
        canvas.drawText(ellipsized, 0, ellipsized.length, left, baseline, paint)
    }

    private fun drawSeveralLines(
        canvas: Canvas,
        rect: Rect,
        text: CharSequence,
        start: Int,
        end: Int,
    ) {
        updateLinesHeights(
            text = text,
            indexes = linesSeparators,
            fontMetrics = fontMetrics,
            output = linesHeights,
        )

        val totalLinesHeight = linesHeights.reduce { sum, lineHeight -> sum + lineHeight }

        // Measures only the first non-empty line. The bottom of its bounds, the ink below the
        // baseline, lifts the first baseline.
        iterateBySegments(
            text = text,
            indexes = linesSeparators,
            limit = 1,
        ) { _, segment, _, _, paint ->
            paint.getTextBounds(segment, 0, segment.length, lineBounds)
        }

        // Centers the stack of lines. A clip with top 0 and height 100, two lines of 30 and a
        // bounds bottom of 6 give 20 + 30 - 6 = 44.
        var baseline = (rect.top + (rect.height() - totalLinesHeight) / 2) + linesHeights[0] - lineBounds.bottom
        var lineIndex = 0

        iterateBySegments(
            text = text,
            indexes = linesSeparators,
        ) { index, segment, segmentStart, segmentEnd, paint ->
            if (start == segmentStart && end == segmentEnd) {
                drawLine(
                    canvas = canvas,
                    text = segment,
                    rect = rect,
                    baseline = baseline,
                    paint = paint,
                )
            }
            // Adds the next line's spacing. The modulo just keeps the index in range after the
            // last line, where the value is not used.
            baseline += linesHeights[++lineIndex % linesHeights.size]
        }
    }
}
