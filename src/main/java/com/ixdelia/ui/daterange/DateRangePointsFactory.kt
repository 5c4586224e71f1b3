/*
 * Fills a rowsCount × colsCount grid of PointInfo cells for a date range, with Monday in column 0.
 * make either shows the whole month from its 1st, or starts at a Monday that calcFirstDate picks
 * from calcSelectedWeeksCount to centre the range. It then walks cell indexes row by row, taking
 * each cell from calcPointInfo and the next date from increaseDate. When the range plus its start
 * weekday exceeds the cell count, the first row shows the start week, the last row shows the end
 * week, and middle rows repeat one date with no day number.
 */
package com.ixdelia.ui.daterange

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAdjusters
import org.threeten.bp.temporal.WeekFields

/**
 * Calculates "dates points" for calendar
 */
internal object DateRangePointsFactory {

    /**
     * Cells the walk never reaches keep the initial PointInfo, which is hidden only when
     * lengthFitsInGrid holds.
     */
    fun make(
        from: LocalDate,
        to: LocalDate,
        rowsCount: Int,
        colsCount: Int
    ): Array<Array<PointInfo>> {

        val isFromEqualsToMonth = from.month == to.month && from.year == to.year

        val gridCellCount = rowsCount * colsCount
        val datesTotalCount = ChronoUnit.DAYS.between(from, to).toInt() + 1

        // the whole month fits in the grid and the range lies within that month
        val lengthFitsInGrid = gridCellCount >= from.month.length(from.isLeapYear) && isFromEqualsToMonth

        // With 6 rows of 7, a 40-day range starting on a Wednesday (value 3) gives 43 > 42, so
        // middle rows are collapsed.
        val needToUseWholeGrid = datesTotalCount + from.dayOfWeek.value > gridCellCount

        val firstDayOfMonth = LocalDate.of(from.year, from.month, 1)

        val lastDayOfMonth = LocalDate.of(
            from.year,
            from.month,
            from.month.length(from.isLeapYear)
        )

        val weeksSelected = calcSelectedWeeksCount(from, to)

        val points = Array(rowsCount) { Array(colsCount) { PointInfo(isHidden = lengthFitsInGrid) } }

        var date =
            if (lengthFitsInGrid) firstDayOfMonth
            else calcFirstDate(from, to, rowsCount, weeksSelected)

        var i = date.dayOfWeek.value - 1  // Monday starts from 1, usually day of week starts from 0
        var j: Int
        var row: Int

        // When the walk starts on the 1st, it stops at the month's last day: a Wednesday start (i
        // = 2) in a 31-day month ends at cell 32, within 0..41.
        val lastCellForCurrentDate =
            if (!isFromEqualsToMonth || needToUseWholeGrid) gridCellCount - 1
            else (gridCellCount - 1).coerceAtMost(lastDayOfMonth.dayOfMonth - 1 + i)

        // i in i..lastCellForCurrentDate is true exactly while i ≤ lastCellForCurrentDate.
        while (i in i..lastCellForCurrentDate) {

            row = i / colsCount
            j = i - (row * colsCount)

            points[row][j] = calcPointInfo(row, j, needToUseWholeGrid, rowsCount, date, from, to)

            date = increaseDate(row, date, needToUseWholeGrid, to, rowsCount, colsCount)

            i++
        }

        return points

    }

    fun calcSelectedWeeksCount(firstDate: LocalDate, secondDate: LocalDate): Int {

        // ISO weekOfYear puts days before the year's first four-day week into week 0 and never
        // moves Dec 31 into week 1 of the next year.
        val lastWeekNumberInYear = LocalDate.of(
            firstDate.year,
            Month.DECEMBER,
            Month.DECEMBER.length(firstDate.isLeapYear)
        )
            .get(WeekFields.ISO.weekOfYear())
        val lastWeekNumberInRange = secondDate.get(WeekFields.ISO.weekOfYear())
        val firstWeekNumberInRange = firstDate.get(WeekFields.ISO.weekOfYear())

        return if (secondDate.year == firstDate.year) {
            lastWeekNumberInRange - firstWeekNumberInRange + 1
        } else {
            // a week holding both Dec 31 and Jan 1 as week 1 is counted only once
            val newYearDay = LocalDate.of(firstDate.year + 1, Month.JANUARY, 1)
            // When Jan 1 falls Tuesday to Thursday, it is week 1 and shares a week with Dec 31
            // (week N). A range from that week's Monday to its Thursday gives N − N + 1 + 1 − 1 =
            // 1.
            val sharedWeek =
                if (newYearDay.dayOfWeek != DayOfWeek.MONDAY && newYearDay.get(WeekFields.ISO.weekOfYear()) == 1) 1 else 0
            lastWeekNumberInYear - firstWeekNumberInRange + lastWeekNumberInRange + 1 - sharedWeek
        }

    }

    fun increaseDate(
        row: Int,
        date: LocalDate,
        needToHideDates: Boolean,
        rangeEnd: LocalDate,
        rowsCount: Int,
        colsCount: Int
    ): LocalDate {

        return when {
            // at the end of the first row jump to the week containing the range end
            needToHideDates && row == 0 && date.dayOfWeek.value == colsCount -> {
                rangeEnd.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            }
            // rows between the first and the last one keep the same date
            needToHideDates && row in 1 until rowsCount - 1 -> {
                date
            }
            else -> {
                date.plusDays(1)
            }
        }
    }

    fun calcPointInfo(
        row: Int,
        column: Int,
        needToHideDates: Boolean,
        rowsCount: Int,
        date: LocalDate,
        first: LocalDate,
        second: LocalDate
    ): PointInfo {

        return PointInfo(
            isHidden = false,
            isWeekend = column == DayOfWeek.SUNDAY.value - 1 || column == DayOfWeek.SATURDAY.value - 1,
            // rows between the first and the last one show no day number when dates are hidden
            dayOfMonth = if (needToHideDates && row != 0 && row != rowsCount - 1) 0 else date.dayOfMonth,
            isSelected = date in first..second,
        )

    }

    fun calcFirstDate(
        first: LocalDate,
        last: LocalDate,
        rowsCount: Int,
        weeksSelected: Int
    ): LocalDate {

        var maxDate = LocalDate.of(last.year, last.month, last.lengthOfMonth())

        val weeksFreeSpace = (rowsCount - weeksSelected).coerceAtLeast(0)

        // Moves back half the spare rows, truncated: 6 rows with 3 selected weeks leave 3 spare,
        // which moves back 1 week.
        val currentWeeksIncludingFreeSpace = first.minusWeeks((weeksFreeSpace / 2.0).toLong())

        // Subtracting first's weekday offset lands on the Monday of that week, for example a
        // Thursday minus 3 days.
        val firstDayOfFirstWeek = currentWeeksIncludingFreeSpace.minusDays(first.dayOfWeek.value - 1L)


        // Steps back one day at a time until maxDate is on or before both dates. Because
        // firstDayOfFirstWeek is never after first, this ends on firstDayOfFirstWeek whenever
        // maxDate starts later.
        while (maxDate.isAfter(first) || maxDate.isAfter(firstDayOfFirstWeek)) {
            maxDate = maxDate.minusDays(1)
        }

        return maxDate
    }

}
