package com.calbelor.api.model

/** Where the account's GDPR report (the export of its data) stands. */
sealed class GdprState {
    object NotRequested : GdprState()
    object InProgress : GdprState()
    /** Ready to download as [fileId]. */
    data class Ready(val fileId: String) : GdprState()
    object Failed : GdprState()
}
