/*
 * Exposes the feedback email composer to the screens that send support mail.
 */
package com.calbelor.core.email

import com.calbelor.core.email.composer.FeedbackEmailComposer

interface CoreFeedbackEmailApi {

    fun feedbackEmailComposer(): FeedbackEmailComposer
}
