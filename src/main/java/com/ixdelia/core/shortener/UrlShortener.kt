package com.ixdelia.core.shortener

/** Shortens the links the app shares; the hotels network module carries the host's one. */
interface UrlShortener
