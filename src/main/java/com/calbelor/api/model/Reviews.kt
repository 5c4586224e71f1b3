package com.calbelor.api.model

import org.threeten.bp.LocalDate

/** A guest's review of a hotel: its [author], [date], [score] (of 10) and [text]. */
data class Review(val author: String, val date: LocalDate, val score: Int, val text: String)

/** A gate's reviews of a hotel, newest first: their average [score] (of 10), and the gate's page of them ([link]). */
data class GateReviews(val gate: Proposal.Gate, val score: Double, val link: String, val reviews: List<Review>)
