/*
 * A placeholder row, inflated from hl_auth_loading, whose height bindTo() sets to a whole number
 * of login-button rows.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView

/** Stands in for the network rows while a login runs: as tall as [LoginMvpView.ViewModel.LoadingModel.height] rows. */
class LoginLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ItemView<LoginMvpView.ViewModel.LoadingModel> {

    override fun bindTo(model: LoginMvpView.ViewModel.LoadingModel) {
        // For example, a row dimension of 48 px and a height of 3 give 144 px; a height of 0
        // collapses the view.
        val rowHeight = resources.getDimensionPixelSize(R.dimen.hl_auth_button_item_height)
        // layoutParams must already exist, which create() ensures by inflating against the parent;
        // reassigning it makes the view lay out again.
        layoutParams = layoutParams.apply { height = rowHeight * model.height }
    }

    companion object {
        fun create(parent: ViewGroup): LoginLoadingView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_auth_loading, parent, false) as LoginLoadingView
    }
}
