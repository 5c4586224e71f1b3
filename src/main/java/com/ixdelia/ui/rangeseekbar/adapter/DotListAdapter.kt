/*
 * Backs the adapter with a list of dots, reading values from rangeValue and bounds from the first
 * and last entries as listed, with no sorting.
 */
package com.ixdelia.ui.rangeseekbar.adapter

abstract class DotListAdapter<T : DotListAdapter.Dot>(
    defaultItems: List<T>
) : DotAdapter() {

    var items = defaultItems
        set(value) {
            // Replacing the list notifies the attached callback.
            field = value
            notifyDataSetChanged()
        }

    override val itemCount: Int
        get() = items.size

    override fun getItemValue(index: Int) = items[index].rangeValue

    /**
     * An empty list makes both boundaries throw IllegalStateException.
     */
    override val minBoundary: Float
        get() = items.firstOrNull()?.rangeValue
            ?: throw IllegalStateException("Items must me initialized!")
    override val maxBoundary: Float
        get() = items.lastOrNull()?.rangeValue
            ?: throw IllegalStateException("Items must me initialized!")

    interface Dot {
        val rangeValue: Float
    }
}
