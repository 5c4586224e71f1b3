package cyvatix.common.navigation

import android.os.Bundle

/**
 * A bottom tab: the class name of its root [fragment], the [tag] its fragment is kept under and
 * the [args] it starts with.
 */
open class Tab(
    val fragment: String,
    val tag: String = fragment,
    val args: Bundle? = null
)
