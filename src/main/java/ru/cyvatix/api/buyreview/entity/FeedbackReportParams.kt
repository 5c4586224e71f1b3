package ru.cyvatix.api.buyreview.entity

/** The body of a user's review of a purchase (BuyReviewApi's feedback call). No screen sends one yet, so it names no fields. */
class FeedbackReportParams
