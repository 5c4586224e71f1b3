/*
 * Sends each focus change to every listener in a mutable set, so duplicates collapse and listeners
 * can be added or removed later.
 */
package cyvatix.flights.booking.assisted.util

import android.view.View

class CompositeOnFocusChangeListener(
    vararg listeners: View.OnFocusChangeListener
) : View.OnFocusChangeListener, MutableSet<View.OnFocusChangeListener> by listeners.toMutableSet() {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        forEach { listener ->
            listener.onFocusChange(view, hasFocus)
        }
    }
}
