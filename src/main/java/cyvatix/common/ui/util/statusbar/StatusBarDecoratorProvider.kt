package cyvatix.common.ui.util.statusbar

/** An activity that holds the [StatusBarDecorator] of its screens. */
interface StatusBarDecoratorProvider {

    fun getStatusBarDecorator(): StatusBarDecorator
}
