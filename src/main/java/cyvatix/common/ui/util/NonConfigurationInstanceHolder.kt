package cyvatix.common.ui.util

import androidx.lifecycle.ViewModel

/**
 * Keeps an instance across configuration changes, in the view model store of its owner.
 */
class NonConfigurationInstanceHolder<T> : ViewModel() {

    var nonConfigurationInstance: T? = null
}
