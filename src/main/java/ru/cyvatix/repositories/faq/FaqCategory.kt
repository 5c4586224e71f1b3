package ru.cyvatix.repositories.faq

/** A category of the FAQ with its questions, in the service's order. */
data class FaqCategory(
    val id: String,
    val title: String,
    val questions: List<FaqQuestion>,
)

data class FaqQuestion(
    val id: String,
    val question: String,
    val answer: String,
)
