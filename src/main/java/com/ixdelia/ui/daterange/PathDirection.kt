package com.ixdelia.ui.daterange

/**
 * Direction of one outline segment, from the previous corner to the next one.
 */
internal enum class PathDirection {
    RIGHT, LEFT, BOTTOM, TOP, UNDEFINED
}
