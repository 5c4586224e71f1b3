package com.calbelor.core.rateus.config

/** When the rate-us prompt is offered; [value] is the remote-config string. */
enum class RateMode(val value: String) {
    OFF("off"),
    DIRECT("direct"),
    SMART("smart"),
}

/** How the user gives a rating; [value] is the remote-config string. */
enum class ControlType(val value: String) {
    BUTTONS("buttons"),
    SLIDER("slider"),
}

/** What the rating scale shows; [value] is the remote-config string. */
enum class EmojiType(val value: String) {
    STARS("stars"),
    FACES("faces"),
}
