/*
 * Abstract contract a range bar reads to place and paint its dots: value bounds, per-index values,
 * sizes, layout boxes and drawing, plus a callback the adapter triggers on data changes.
 */
package com.ixdelia.ui.rangeseekbar.adapter

import android.graphics.Canvas
import android.graphics.Rect

abstract class DotAdapter {
    /**
     * Only this module can attach the listener, and with none attached notifyDataSetChanged does
     * nothing.
     */
    var callback: AdapterCallback? = null
        internal set

    abstract val minBoundary: Float
    abstract val maxBoundary: Float
    abstract fun getItemValue(index: Int): Float
    abstract val itemCount: Int
    abstract val itemMaxHeight: Int

    fun notifyDataSetChanged() {
        callback?.notifyDataSetChanged()
    }

    abstract fun onLayoutItem(index: Int, centerX: Int, centerY: Int): Rect
    abstract fun onDrawItem(index: Int, canvas: Canvas, rect: Rect, isAccent: Boolean)

    interface AdapterCallback {
        fun notifyDataSetChanged()
    }
}
