package ru.cyvatix.api.buyreview.entity

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject

/**
 * The body of a user's review of a purchase (BuyReviewApi's feedback call): a [rating] from 1 to 5
 * and a [comment]. BuyReviewApi's Retrofit has no converter, so the body writes its own JSON.
 */
class FeedbackReportParams(val rating: Int, val comment: String) : RequestBody() {

    override fun contentType() = "application/json; charset=utf-8".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        sink.writeUtf8(JSONObject().put("rating", rating).put("comment", comment).toString())
    }
}
