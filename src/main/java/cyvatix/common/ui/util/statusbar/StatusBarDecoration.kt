package cyvatix.common.ui.util.statusbar

/** Marks a screen that draws its own content under the status bar. */
interface StatusBarDecoration
