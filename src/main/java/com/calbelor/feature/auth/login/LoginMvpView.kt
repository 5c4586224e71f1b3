/*
 * Defines the contract between the login presenter and its screen. The view renders ViewModel rows
 * and emits ViewAction events. The presenter calls back to start a social login and to show its
 * outcome.
 */
package com.calbelor.feature.auth.login

import android.content.Intent
import cyvatix.common.mvp.MvpView
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.ixdelia.core.socialauth.api.SocialNetwork
import io.reactivex.Observable

interface LoginMvpView : MvpView {

    fun bindTo(items: List<ViewModel>)

    fun observeViewActions(): Observable<ViewAction>

    fun requestLogin(socialNetwork: SocialNetwork)

    fun showSuccessMessage()

    fun showCancelledMessage()

    fun showErrorMessage()

    sealed class ViewAction {
        data class OnAuthRequested(val code: String) : ViewAction()
        // Carries an activity result's request code, result code and optional Intent as one
        // action.
        data class OnAuthResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ViewAction()
    }

    sealed class ViewModel {
        object TitleModel : ViewModel()
        data class RulesModel(val eulaUrl: String) : ViewModel()
        data class LoadingModel(val height: Int) : ViewModel()
        data class NetworkModel(
            val code: String,
            val name: String,
            val style: SocialNetworkStyle
        ) : ViewModel()
    }
}
