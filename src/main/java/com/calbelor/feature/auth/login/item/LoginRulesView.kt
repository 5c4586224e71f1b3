/*
 * Shows the agreement sentence followed by a tappable phrase that opens the agreement link in an
 * outside app. bindTo() rebuilds the whole text from string resources on every bind, so a recycled
 * row never collects extra spans. Only the appended phrase carries the ClickableSpan, and the span
 * opens model.eulaUrl with ACTION_VIEW.
 */
package com.calbelor.feature.auth.login.item

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.feature.auth.R
import com.calbelor.feature.auth.login.LoginMvpView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

/** The user agreement line; its clickable part opens the agreement in the browser. */
class LoginRulesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs), ItemView<LoginMvpView.ViewModel.RulesModel> {

    private lateinit var viewActions: PublishRelay<LoginMvpView.ViewAction>

    override fun bindTo(model: LoginMvpView.ViewModel.RulesModel) {
        val clickable = context.getString(R.string.hl_auth_rules_clickable)
        val text = SpannableStringBuilder(context.getString(R.string.hl_auth_rules)).append(' ')
        // The span starts after the sentence and the space. For example, a 10-character sentence
        // plus the space gives start 11, and the span then runs to the end of the clickable
        // phrase.
        val start = text.length
        text.append(clickable)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(model.eulaUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = text
        // Without LinkMovementMethod a TextView does not pass taps to its ClickableSpans, so the
        // link would do nothing.
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<LoginMvpView.ViewAction>): LoginRulesView =
            (LayoutInflater.from(parent.context).inflate(R.layout.hl_auth_rules, parent, false) as LoginRulesView)
                .also { it.viewActions = viewActions }
    }
}
