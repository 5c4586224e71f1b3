/*
 * Renders one social network's login row and reports taps on it. create() inflates hl_auth_button
 * without attaching it and gives the row the screen's action relay. bindTo() then stores the
 * model, shows its name and tints the icon with the model's style colour. A tap reads whichever
 * model is bound at that moment and pushes OnAuthRequested with that model's code into the relay.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.ui.util.MonkeySafeClickListener

/** A social network's login row: its mark and name; a tap requests a login with its code. */
class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ItemView<LoginMvpView.ViewModel.NetworkModel> {

    /**
     * Set only in create(), so a row built any other way throws on its first tap once a model is
     * bound.
     */
    private lateinit var viewActions: PublishRelay<LoginMvpView.ViewAction>
    /**
     * Null until the first bindTo(); a tap before then sends nothing.
     */
    private var model: LoginMvpView.ViewModel.NetworkModel? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                model?.let { viewActions.accept(LoginMvpView.ViewAction.OnAuthRequested(it.code)) }
            }
        })
    }

    override fun bindTo(model: LoginMvpView.ViewModel.NetworkModel) {
        this.model = model
        findViewById<TextView>(R.id.nameView).text = model.name
        // ColorStateList.valueOf gives the same colour in every state, so pressed and normal icons
        // match.
        ImageViewCompat.setImageTintList(
            findViewById<ImageView>(R.id.iconView),
            ColorStateList.valueOf(ContextCompat.getColor(context, model.style.colorRes))
        )
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<LoginMvpView.ViewAction>): LoginButton =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_auth_button, parent, false) as LoginButton)
                .also { it.viewActions = viewActions }
    }
}
