package com.calbelor.ui.utils.kotlin

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the list's bottom padding, other sides kept, and lets items scroll through it, so the last
 * item can scroll above a view that covers the list's bottom.
 */
fun RecyclerView.addBottomPadding(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
    clipToPadding = false
}
