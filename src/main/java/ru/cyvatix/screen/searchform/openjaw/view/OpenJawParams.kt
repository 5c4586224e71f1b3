package ru.cyvatix.screen.searchform.openjaw.view

/** How the multi-city page starts: with [numberOfOpenJawSegments] legs laid out until the form's own legs load. */
class OpenJawParams(val numberOfOpenJawSegments: Int)
