/*
 * Dagger component for one opened find-ticket guide: it builds the guide's navigation holder,
 * router and every screen's view model from FindTicketDependencies and FindTicketModule. The
 * companion keeps the single current graph, and init must run before get, because get reads a
 * lateinit field that throws until init has set it. Each init replaces the graph, so
 * FindTicketScope objects such as the navigation holder and the event-logs repository are shared
 * only within one guide.
 */
package cyvatix.profile.findticket.di

import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.findticket.ui.FindTicketFeatureViewModel
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.findticket.ui.asksellername.AskSellerNameViewModel
import cyvatix.profile.findticket.ui.checksuggestedemail.CheckSuggestedEmailViewModel
import cyvatix.profile.findticket.ui.chooseseller.ChooseSellerViewModel
import cyvatix.profile.findticket.ui.contactsupport.ContactSupportViewModel
import cyvatix.profile.findticket.ui.emailaccuracy.EmailAccuracyViewModel
import cyvatix.profile.findticket.ui.instruction.InstructionViewModel
import cyvatix.profile.findticket.ui.isallchecked.IsAllCheckedViewModel
import cyvatix.profile.findticket.ui.sellerwarning.SellerWarningViewModel
import dagger.Component

/** The find-ticket guide's graph: made when the guide opens, kept until the next one opens. */
@FindTicketScope
@Component(dependencies = [FindTicketDependencies::class], modules = [FindTicketModule::class])
interface FindTicketComponent {
    /**
     * Scoped, so this is the same holder that every router from this graph navigates with.
     */
    val navigationHolder: NavigationHolder
    val router: FindTicketRouter
    val featureViewModel: FindTicketFeatureViewModel
    val isAllCheckedViewModel: IsAllCheckedViewModel
    val emailAccuracyViewModel: EmailAccuracyViewModel
    val checkSuggestedEmailViewModel: CheckSuggestedEmailViewModel
    val askSellerNameViewModel: AskSellerNameViewModel
    val sellerWarningViewModel: SellerWarningViewModel
    val chooseSellerViewModel: ChooseSellerViewModel
    val instructionViewModel: InstructionViewModel
    val contactSupportViewModel: ContactSupportViewModel

    @Component.Factory
    interface Factory {
        fun create(dependencies: FindTicketDependencies): FindTicketComponent
    }

    companion object {

        private lateinit var instance: FindTicketComponent

        /** A new guide: a new session log, navigation holder and screens' graph. */
        fun init(dependencies: FindTicketDependencies) {
            instance = DaggerFindTicketComponent.factory().create(dependencies)
        }

        fun get() = instance

        /**
         * Lets a restored fragment tell whether the process lost the graph before it calls get.
         */
        val isInitialized: Boolean get() = ::instance.isInitialized
    }
}
