package ru.cyvatix.screen.ticket.router

import android.content.Intent
import cyvatix.common.navigation.AppRouter
import ru.cyvatix.base.R

/** Sends a ticket's link from the app the user picks (e-mail or another). */
class TicketMailRouter(private val appRouter: AppRouter) {

    /** [text] is the message's body; [message] names what is shared, in its subject. */
    fun sendEmail(text: String, message: String) {
        val activity = appRouter.getActivity() ?: return
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.ticket_share_subject, message))
            .putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.ticket_share_chooser)))
    }
}
