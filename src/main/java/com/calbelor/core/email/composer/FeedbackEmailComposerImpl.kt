/*
 * Builds email intents to support, either through a chooser or straight to mail apps, with both
 * kinds filled by one helper.
 */
package com.calbelor.core.email.composer

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.calbelor.core.email.R

/** The hotels module's own composer: its debug meta names the device, the app's version and the [token]. */
class FeedbackEmailComposerImpl(
    private val application: Application,
    private val token: String
) : FeedbackEmailComposer {

    /**
     * ACTION_SEND with text/plain lets any sharing app answer, so the intent is wrapped in a
     * chooser with the given title.
     */
    override fun prepareEmailIntent(
        title: String,
        subject: String,
        email: String?,
        body: String?,
        withDebugMeta: Boolean
    ): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").fill(subject, email, body, withDebugMeta),
        title
    )

    /**
     * The mailto: data narrows the candidates to email apps.
     */
    override fun prepareEmailIntentWithoutChooser(
        subject: String,
        email: String?,
        body: String?,
        withDebugMeta: Boolean
    ): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).fill(subject, email, body, withDebugMeta)

    private fun Intent.fill(subject: String, email: String?, body: String?, withDebugMeta: Boolean): Intent {
        if (email != null) putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        // With body "Hi" and debug meta off, the text is "Hi". With a null body and meta off, the
        // text is empty and blank, so EXTRA_TEXT is left out.
        val text = (body ?: "") + if (withDebugMeta) debugMeta() else ""
        if (text.isNotBlank()) putExtra(Intent.EXTRA_TEXT, text)
        return this
    }

    /**
     * Leading blank lines set the meta apart from the user's text, and the version is read from
     * the package manager on each call.
     */
    private fun debugMeta(): String =
        "\n\n\n" + application.getString(R.string.hl_about_mail_info) +
            "\nDevice: ${Build.MODEL}" +
            "\nAndroid version: ${Build.VERSION.RELEASE}" +
            "\nApplication version: ${application.packageManager.getPackageInfo(application.packageName, 0).versionName}" +
            "\nSupport ID: $token\n"
}
