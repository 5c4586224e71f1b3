package com.calbelor.core.email.composer

import android.content.Intent

/** Intents for an email to the support team; with the debug meta the email tells who sends it from what. */
interface FeedbackEmailComposer {

    fun prepareEmailIntent(
        title: String,
        subject: String,
        email: String? = null,
        body: String?,
        withDebugMeta: Boolean
    ): Intent

    fun prepareEmailIntentWithoutChooser(
        subject: String,
        email: String?,
        body: String?,
        withDebugMeta: Boolean
    ): Intent
}
