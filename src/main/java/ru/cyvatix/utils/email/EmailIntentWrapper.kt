/*
 * Builds email Intents for feedback: an ACTION_SEND intent wrapped in a chooser, or an
 * ACTION_SENDTO mailto intent opened directly. Both paths pass the intent to fillEmailData, which
 * sets the recipient, subject and body. With withServiceInfo, the subject gains region, platform
 * and support token, and the body gets device and app details from getEmailServiceInfo. A null
 * recipient falls back to an address chosen by the current language.
 */
package ru.cyvatix.utils.email

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import cyvatix.common.locale.LocaleRepository
import com.calbelor.core.email.composer.FeedbackEmailComposer
import ru.cyvatix.core.R
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class EmailIntentWrapper(
    deviceDataProvider: DeviceDataProvider,
    val appBuildInfo: AppBuildInfo,
    val profileStorage: ProfileStorage,
    val userPrefs: UserIdentificationPrefs,
    val localeRepository: LocaleRepository
) : FeedbackEmailComposer {

    val resources: Resources = deviceDataProvider.resources

    override fun prepareEmailIntent(
        chooserTitle: String,
        subject: String,
        email: String?,
        text: String?,
        withServiceInfo: Boolean
    ): Intent =
        Intent(Intent.ACTION_SEND).apply {
            // The plain-text type lets the chooser offer apps that accept shared text.
            type = "text/plain"
            fillEmailData(this, subject, email, text, withServiceInfo)
        }.let {
            Intent.createChooser(it, chooserTitle)
        }

    override fun prepareEmailIntentWithoutChooser(
        subject: String,
        email: String?,
        text: String?,
        withServiceInfo: Boolean
    ): Intent =
        Intent(Intent.ACTION_SENDTO).apply {
            // The empty mailto URI limits resolution to email clients.
            data = Uri.parse("mailto:")
            fillEmailData(this, subject, email, text, withServiceInfo)
        }

    fun fillEmailData(intent: Intent, subject: String, email: String?, text: String?, withServiceInfo: Boolean) = with(intent) {
        // EXTRA_EMAIL takes an array, so even a single recipient is wrapped in one.
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email ?: getAsEmail(getUserLanguage())))
        // For example, subject Help, region RU and token abc give Help (RU:ANDROID:abc).
        putExtra(
            Intent.EXTRA_SUBJECT,
            if (withServiceInfo) {
                "$subject (${localeRepository.getCurrentRegion()}:ANDROID:${userPrefs.token})"
            } else {
                subject
            }
        )
        var emailText = text ?: ""
        if (withServiceInfo) emailText += getEmailServiceInfo()
        // With null text and no service info, the body extra is left out entirely.
        if (!emailText.isBlank()) {
            putExtra(Intent.EXTRA_TEXT, emailText)
        }
        // Returning the intent makes with() yield it as the function result.
        this
    }

    fun getEmailServiceInfo(): String {
        // An empty user ID leaves a single newline in place of the ID line.
        val userIdInfo = profileStorage.userId
            .takeIf { it.isNotEmpty() }
            ?.let { "Travelapp User ID: $it\n\n" } ?: "\n"

        return "\n\n\n" + resources.getString(R.string.text_mail_info_message) +
            "\nDevice: ${Build.MODEL}" +
            "\nAndroid version: ${Build.VERSION.RELEASE}" +
            "\nApplication version: ${appBuildInfo.versionName} " +
            "\nSupport ID: ${userPrefs.token}" +
            "\n" + userIdInfo
    }

    fun getUserLanguage(): String = localeRepository.getCurrentLanguage()

    /**
     * Only the exact code ru selects the first address; any other language gets the second.
     */
    fun getAsEmail(language: String): String {
        return if ("ru" == language) "android@ru.travelapp.example" else "android@travelapp.example"
    }
}
