/*
 * A text row for the login list, inflated from hl_auth_description; the class sets no text itself,
 * so the layout fixes what it shows.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView

/** The login screen's title row; its text comes from the layout. */
class LoginDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), ItemView<LoginMvpView.ViewModel.TitleModel> {

    companion object {
        /**
         * The cast holds only while that layout's root is this class.
         */
        fun create(parent: ViewGroup): LoginDescriptionView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_auth_description, parent, false) as LoginDescriptionView
    }
}
