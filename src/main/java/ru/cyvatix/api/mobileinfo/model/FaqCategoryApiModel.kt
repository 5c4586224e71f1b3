package ru.cyvatix.api.mobileinfo.model

import kotlinx.serialization.Serializable

/** A category of the mobile-info service's FAQ with its questions, in the service's order. */
@Serializable
data class FaqCategoryApiModel(
    val id: String,
    val title: String,
    val questions: List<FaqQuestionApiModel> = emptyList(),
)

@Serializable
data class FaqQuestionApiModel(
    val id: String,
    val question: String,
    val answer: String,
)
