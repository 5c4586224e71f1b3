/*
 * Routes the find-ticket screens. Most screens are opened through the nav controller from
 * NavigationHolder, and navigation is skipped if no controller is found. Back, overlay closing,
 * the seller-warning bottom sheet and the navigation event stream go through AppRouter. Phone, URL
 * and email actions are delegated together with AppRouter's activity. Screens that start a new
 * session clear the back stack down to the graph root.
 */
package cyvatix.profile.findticket.ui

import androidx.navigation.NavOptions

import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.NavigationEvent
import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.common.navigation.OpenContactDelegate
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.ui.checksuggestedemail.CheckSuggestedEmailFragment
import cyvatix.profile.findticket.ui.chooseseller.ChooseSellerFragment
import cyvatix.profile.findticket.ui.instruction.InstructionFragment
import cyvatix.profile.findticket.ui.sellerwarning.SellerWarningFragment

import io.reactivex.Observable

class FindTicketRouter(
    private val navigationHolder: NavigationHolder,
    private val appRouter: AppRouter,
    private val contactDelegate: OpenContactDelegate
) {

    /**
     * Built once and shared by ordinary forward steps, which keep the existing back stack.
     */
    private val defaultNavOptions = createNavOptions()

    fun observeNavigationEvents(): Observable<NavigationEvent> {
        return appRouter.observeNavigationEvents()
    }

    fun back() {
        appRouter.back()
    }

    fun close() {
        appRouter.closeAllOverlaysImmediately()
    }

    /**
     * Passing true pops everything above the find-ticket graph, so going back from the new session
     * screen skips the earlier steps.
     */
    fun openNewSessionScreen() {
        navigationHolder.findNavController()?.navigate(
            R.id.isAllCheckedFragment,
            null, createNavOptions(true)
        )
    }

    fun openCheckSuggestedEmailScreen(email: String) {
        navigationHolder.findNavController()?.navigate(
            R.id.checkSuggestedEmailFragment,
            CheckSuggestedEmailFragment.wrapEmailToBundle(email), defaultNavOptions
        )
    }

    fun openEmailAccuracyFragment() {
        navigationHolder.findNavController()?.navigate(
            R.id.emailAccuracyFragment,
            null, defaultNavOptions
        )
    }

    fun openAskSellerNameScreen() {
        navigationHolder.findNavController()?.navigate(
            R.id.askSellerNameFragment,
            null, defaultNavOptions
        )
    }

    fun openSellerWarningScreen() {
        // Shown as a modal bottom sheet through AppRouter rather than as a nav-graph destination.
        appRouter.openModalBottomSheet(SellerWarningFragment())
    }

    fun openChooseSellerScreen(sellerKnown: Boolean) {
        navigationHolder.findNavController()?.navigate(
            R.id.chooseSellerFragment, ChooseSellerFragment.wrapArgsToBundle(sellerKnown),
            defaultNavOptions
        )
    }

    /**
     * Uses the clearing options like the new session screen, so the instruction screen sits
     * directly above the graph root.
     */
    fun openInstructionScreen(isNewSession: Boolean, instructionId: String) {
        navigationHolder.findNavController()?.navigate(
            R.id.instructionFragment, InstructionFragment.wrapArgsToBundle(isNewSession, instructionId),
            createNavOptions(true)
        )
    }

    fun openContactSupportScreen() {
        navigationHolder.findNavController()?.navigate(
            R.id.contactSupportFragment,
            null, defaultNavOptions
        )
    }

    fun callPhone(phoneNumber: String) {
        contactDelegate.callPhone(appRouter.getActivity(), phoneNumber)
    }

    fun openUrl(url: String) {
        contactDelegate.openUrl(appRouter.getActivity(), url)
    }

    fun sendEmail(email: String) {
        contactDelegate.sendEmail(appRouter.getActivity(), email, "")
    }

    private fun createNavOptions(launchFromNewSession: Boolean = false) =
        NavOptions.Builder()
            .setEnterAnim(R.animator.fragment_open_enter)
            .setExitAnim(R.animator.fragment_open_exit)
            .setPopEnterAnim(R.animator.fragment_close_enter)
            .setPopExitAnim(R.animator.fragment_close_exit)
            .apply {
                // Passing false keeps the graph root on the stack and removes only the
                // destinations above it.
                if (launchFromNewSession) {
                    setPopUpTo(R.id.find_ticket_support_nav_graph, false)
                }
            }
            .build()
}
