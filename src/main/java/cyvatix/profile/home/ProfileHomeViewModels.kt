package cyvatix.profile.home

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view model of a profile home block's view: made by the ProfileHomeFragment that shows the
 * view and kept while that fragment lives. Call it once the view is attached (onAttachedToWindow).
 */
inline fun <reified T : ViewModel> View.profileHomeViewModel(): T {
    val fragment = FragmentManager.findFragment<ProfileHomeFragment>(this)
    return ViewModelProvider(fragment, fragment.viewModelFactory).get(T::class.java)
}
