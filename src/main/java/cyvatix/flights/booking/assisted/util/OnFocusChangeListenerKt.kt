package cyvatix.flights.booking.assisted.util

import android.view.View

/**
 * Adds [listener] beside the view's current focus listener (both are gathered in a
 * CompositeOnFocusChangeListener).
 */
fun View.addOnFocusChangeListener(listener: View.OnFocusChangeListener) {
    val current = onFocusChangeListener
    onFocusChangeListener = when (current) {
        null -> CompositeOnFocusChangeListener(listener)
        is CompositeOnFocusChangeListener -> current.apply { add(listener) }
        else -> CompositeOnFocusChangeListener(current, listener)
    }
}

/** Removes [listener] that [addOnFocusChangeListener] added; the others stay. */
fun View.removeOnFocusChangeListener(listener: View.OnFocusChangeListener) {
    val current = onFocusChangeListener
    if (current is CompositeOnFocusChangeListener) {
        current.remove(listener)
    } else if (current == listener) {
        onFocusChangeListener = null
    }
}
