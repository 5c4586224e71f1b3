/*
 * Launches outside apps to dial a number, open a link or write a feedback email, and does nothing
 * when the context is null. The dial and email paths first check that some app resolves the intent
 * and show a short toast if none does. The link path instead catches the launch failure and
 * ignores it. Email intents are built by the injected composer and then wrapped in a chooser.
 */
package cyvatix.profile.common.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import cyvatix.profile.common.R
import com.calbelor.core.email.composer.FeedbackEmailComposer
import javax.inject.Inject

class OpenContactDelegate @Inject constructor(private val emailComposer: FeedbackEmailComposer) {
    fun callPhone(context: Context?, phone: String) {
        context?.let {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still has
            // to press call.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            // Checking resolution first avoids ActivityNotFoundException on devices with no
            // dialer.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                context.showToast(R.string.no_call_app)
            }
        }
    }

    fun openUrl(context: Context?, url: String) {
        try {
            // The new-task flag lets this start an activity from a context that is not an
            // activity.
            context?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // No app can handle the link's scheme, so nothing is opened.
        }
    }

    fun sendEmail(
        context: Context?,
        senderName: String? = null,
        subject: String,
        text: String? = null,
        useSendTo: Boolean = false
    ) {
        context?.let {
            val intent = emailComposer.prepareEmailIntentWithoutChooser(
                subject,
                senderName,
                text,
                useSendTo
            )
            val chooser = Intent.createChooser(intent, it.getString(R.string.label_choose_mail_app))
            // Resolution is checked on the email intent itself, not on the chooser wrapping it.
            if (intent.resolveActivity(it.packageManager) != null) {
                context.startActivity(chooser ?: intent)
            } else {
                context.showToast(R.string.no_mail_app)
            }
        }
    }

    /**
     * Resolves the resource id to text and shows it with the short duration.
     */
    private fun Context.showToast(@StringRes message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show()
    }
}
