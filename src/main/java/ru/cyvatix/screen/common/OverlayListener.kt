package ru.cyvatix.screen.common

/** A screen that is told when it is shown as an overlay and when that overlay closes. */
interface OverlayListener {

    fun onOverlayOpened()

    fun onOverlayClosed()
}
