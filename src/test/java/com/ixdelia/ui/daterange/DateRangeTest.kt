/*
 * Covers the month grid built by DateRangePointsFactory and the selection outline built by
 * DataRangeSelectionPathBuilder. The file suppresses visibility errors so it can reach internal
 * members. make fills a rows-by-columns grid of PointInfo cells for a start and end date,
 * calcSelectedWeeksCount counts the Monday-first weeks a range touches, and calcFirstDate picks
 * the Monday the grid starts on. The path tests build outlines from corner points, each flagged as
 * rounded or not, and inspect them through approximate and computeBounds, which need native
 * graphics mode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixdelia.ui.daterange

import android.graphics.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.threeten.bp.LocalDate

class DateRangePointsFactoryTest {

    @Test
    fun `a range inside one month lays the month out Monday first and hides the unused cells`() {
        // March 2024 starts on a Friday (column 4) and has 31 days.
        val grid = DateRangePointsFactory.make(LocalDate.of(2024, 3, 5), LocalDate.of(2024, 3, 10), 6, 7)

        // Column 3 comes before the 1st in the first row and is hidden. Hidden cells still hold
        // their place, so each column stays on its weekday.
        assertTrue(grid[0][3].isHidden)
        assertEquals(PointInfo(isHidden = false, isWeekend = false, dayOfMonth = 1, isSelected = false), grid[0][4])
        assertTrue(grid[0][5].isWeekend && grid[0][6].isWeekend)
        assertEquals(listOf(4, 5, 6, 7, 8, 9, 10), grid[1].map { it.dayOfMonth })
        // The 4th is outside the range and unselected, while the 5th to the 10th are selected,
        // with both ends included.
        assertEquals(listOf(false, true, true, true, true, true, true), grid[1].map { it.isSelected })
        // The 31st falls on a Sunday in the last column of the fifth row, so the sixth row has
        // nothing left to show.
        assertEquals(31, grid[4][6].dayOfMonth)
        assertTrue(grid[5].all { it.isHidden })
    }

    @Test
    fun `a range longer than the grid keeps its first and last weeks and blanks the rows between`() {
        // 40 days from Wednesday 3 January: 40 + 3 > 42 cells.
        val grid = DateRangePointsFactory.make(LocalDate.of(2024, 1, 3), LocalDate.of(2024, 2, 11), 6, 7)

        // The first row is the start date's week, from Monday the 1st. The 1st and 2nd lie before
        // the start and are unselected.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7), grid[0].map { it.dayOfMonth })
        assertEquals(listOf(false, false, true, true, true, true, true), grid[0].map { it.isSelected })
        // Rows 1 to 4 stand for the skipped middle weeks. They are visible and selected, and day 0
        // means no number is shown.
        assertTrue((1..4).all { row -> grid[row].all { !it.isHidden && it.dayOfMonth == 0 && it.isSelected } })
        // The last row is the end date's week, Monday the 5th to Sunday the 11th of the following
        // month.
        assertEquals(listOf(5, 6, 7, 8, 9, 10, 11), grid[5].map { it.dayOfMonth })
    }

    @Test
    fun `selected weeks are counted across a year end`() {
        // A Wednesday to the following Monday is only six days but touches two Monday-first weeks.
        assertEquals(2, DateRangePointsFactory.calcSelectedWeeksCount(LocalDate.of(2024, 1, 3), LocalDate.of(2024, 1, 8)))
        // 14 Dec 2020 .. 10 Jan 2021 touches four Monday-first weeks.
        assertEquals(4, DateRangePointsFactory.calcSelectedWeeksCount(LocalDate.of(2020, 12, 14), LocalDate.of(2021, 1, 10)))
    }

    @Test
    fun `the grid starts half of the free rows before the range's first week`() {
        // Two selected weeks in six rows leave four free: two go before, so the grid starts on Monday two weeks earlier.
        val first = DateRangePointsFactory.calcFirstDate(LocalDate.of(2024, 5, 15), LocalDate.of(2024, 5, 21), 6, 2)
        // (6 - 2) / 2 = 2 weeks back from Monday the 13th, the Monday of the first selected week,
        // lands on the 29th of the month before.
        assertEquals(LocalDate.of(2024, 4, 29), first)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataRangeSelectionPathBuilderTest {

    /**
     * The corners run clockwise from the top-left of a 100 by 50 box.
     */
    private val rectangle = listOf(0f to 0f, 100f to 0f, 100f to 50f, 0f to 50f)

    /**
     * approximate returns flat triples of fraction, x and y. Chunking by three keeps the x and y
     * of each sampled point.
     */
    private fun Path.points(): List<Pair<Float, Float>> =
        approximate(0.1f).toList().chunked(3).map { (_, x, y) -> x to y }

    private fun Path.bounds() = android.graphics.RectF().also { computeBounds(it, true) }

    @Test
    fun `rounded corners are cut by arcs and the outline stays inside the corners`() {
        val path = DataRangeSelectionPathBuilder.build(8f, rectangle.map { SelectionCornerInfo(it, true) })

        // The rounded corners stay inside the box, so the bounds are still the full rectangle.
        assertEquals(android.graphics.RectF(0f, 0f, 100f, 50f), path.bounds())
        val points = path.points()
        // With 8 passed in, the top-right corner point itself is absent, and the curve meets the
        // two edges 4 px from it.
        assertFalse(points.contains(100f to 0f))
        assertTrue(points.contains(96f to 0f))
        assertTrue(points.contains(100f to 4f))
    }

    @Test
    fun `sharp corners are passed through and a diagonal step adds nothing`() {
        val sharp = DataRangeSelectionPathBuilder.build(8f, rectangle.map { SelectionCornerInfo(it, false) })
        assertTrue(sharp.points().containsAll(rectangle))

        val diagonal = DataRangeSelectionPathBuilder.build(
            8f, listOf(SelectionCornerInfo(0f to 0f, false), SelectionCornerInfo(50f to 50f, false))
        )
        // Two points joined only by a diagonal give an empty path, so its bounds are all zero.
        assertEquals(android.graphics.RectF(0f, 0f, 0f, 0f), diagonal.bounds())
    }
}
