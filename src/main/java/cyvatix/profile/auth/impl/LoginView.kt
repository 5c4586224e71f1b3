/*
 * Defines what the login presenter needs from its screen: setters for the network lists, title,
 * progress and toasts, plus a single stream of user actions and activity results.
 */
package cyvatix.profile.auth.impl

import android.content.Intent
import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable

interface LoginView : MvpView {
    fun setUpShortAuthVariants(authVariantsList: List<String>)
    fun setUpFullAuthVariants(authVariantsList: List<String>)
    fun showLoginWasCancelledToast()
    fun showProgressBar(animate: Boolean)
    fun hideProgressBar(animate: Boolean)
    fun showLoginSuccessToast()
    fun showNoInternetToast()
    /**
     * The default does nothing, so views without title tinting can ignore it.
     */
    fun setUpTitle(isTitleTintAvailable: Boolean) {}
    fun observeActions(): Observable<Action>

    /**
     * Sealed, so the presenter's when over actions is exhaustive. Activity results travel as an
     * action too, so the presenter receives them through the same subscription.
     */
    sealed class Action {
        object LoadFullAuthVariantsClicked : Action()
        object ShowRulesClicked : Action()
        data class LoginButtonClicked(val networkKey: String) : Action()
        data class OnActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : Action()
    }
}
