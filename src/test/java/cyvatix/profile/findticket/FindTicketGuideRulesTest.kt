/*
 * Tests two domain rules of the find-ticket guide using real Room storage and hand-written
 * repositories. CheckSingleBookingUseCase is called through cause. cause turns a thrown
 * RedirectedToSupportException into its redirect cause and a normal return into null, so each
 * assertion names where one gate and booking pair leads. gate builds a GateInfoItem whose defaults
 * pass the check, letting each case flip one flag. The second test saves instructions in Room and
 * reads them back through AssembleInstructionUseCase, with a GatesRepository that serves two
 * gates.
 */
package cyvatix.profile.findticket

import android.content.Context
import androidx.room.Room
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.profile.findticket.data.repository.FinalInstructionRepositoryImpl
import cyvatix.profile.findticket.domain.exception.RedirectedToSupportException
import cyvatix.profile.findticket.domain.model.Booking
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.EventLog
import cyvatix.profile.findticket.domain.model.EventTag
import cyvatix.profile.findticket.domain.model.FinalInstructionItem
import cyvatix.profile.findticket.domain.model.GateInfoItem
import cyvatix.profile.findticket.domain.model.InstructionType
import cyvatix.profile.findticket.domain.model.OrderNumberField
import cyvatix.profile.findticket.domain.model.SupportRedirectCause
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.repository.GatesRepository
import cyvatix.profile.findticket.domain.usecase.AssembleInstructionUseCase
import cyvatix.profile.findticket.domain.usecase.CheckSingleBookingUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/** What the guide's instruction rests on: a single booking's checks and what an account seller's instruction shows. */
@RunWith(RobolectricTestRunner::class)
class FindTicketGuideRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
    private val instructions = FinalInstructionRepositoryImpl(db.finalInstructionDao())
    /**
     * Stores a profile with userId u1 before any use case runs; the instructions saved in the
     * second test use the same id.
     */
    private val profile = ProfileStorage(app.getSharedPreferences("profile", Context.MODE_PRIVATE)).apply {
        saveProfile(Profile(userId = "u1"), "vk")
    }
    /**
     * Every write completes at once, the session log is empty and no tag has an entry, so this log
     * never reports an e-mail mistake.
     */
    private val eventLogs = object : EventLogsRepository {
        override fun getCurrentSessionId() = "session-1"
        override fun setCurrentSessionId(sessionId: String) = Unit
        override fun removeEventsWithTag(tag: EventTag) = Completable.complete()
        override fun addEventLog(eventLog: EventLog) = Completable.complete()
        override fun getCurrentSessionLog() = Single.just(emptyList<EventLog>())
        override fun startSession(time: LocalDateTime) = Unit
        override fun getLastEventWithTag(tag: EventTag) = Maybe.empty<EventLog>()
    }
    private val checkSingleBooking = CheckSingleBookingUseCase(LocalDateRepository(), eventLogs, profile)

    @After
    fun tearDown() = db.close()

    @Test
    fun `a single booking goes to support when the seller or the booking lacks what finding it takes`() {
        // A paid booking with a PNR but an empty order number; the default gate orders by
        // ORDER_NUMBER only.
        val paid = Booking(isPaid = true, pnr = "AB1", orderNumber = "")
        // The gate requires an account but lacks the account feature; its other fields are valid.
        assertEquals(SupportRedirectCause.GATE_WITHOUT_ACCOUNT_FEATURE, cause(gate(hasAccountFeature = false, isAccountRequired = true), paid))
        // Turning additionalDataRequired off redirects the default gate, so the flag has to stay
        // true to pass.
        assertEquals(SupportRedirectCause.GATE_WITHOUT_REQUIRED_ADDITIONAL_DATA, cause(gate(additionalDataRequired = false), paid))
        // An empty field list is its own cause; a null list is accepted in the last case only
        // because the gate knows all the user's data.
        assertEquals(SupportRedirectCause.GATE_WITHOUT_ORDER_NUMBER_FIELDS, cause(gate(orderNumberFields = emptyList()), paid))
        // every field the seller knows orders by is missing: the first one is named
        assertEquals(SupportRedirectCause.BOOKING_WITHOUT_ORDER_NUMBER, cause(gate(orderNumberFields = listOf(OrderNumberField.ORDER_NUMBER)), paid))
        // A PNR-only gate with a null PNR is redirected, even though the booking has an order
        // number.
        assertEquals(SupportRedirectCause.BOOKING_WITHOUT_PNR, cause(gate(orderNumberFields = listOf(OrderNumberField.PNR)), Booking(true, pnr = null, orderNumber = "ORD1")))
        // one field is enough, and a seller that knows all the user's data needs none
        assertEquals(null, cause(gate(orderNumberFields = listOf(OrderNumberField.ORDER_NUMBER, OrderNumberField.PNR)), paid))
        // With userHasAllData set, null fields and a booking with neither number still pass.
        assertEquals(null, cause(gate(userHasAllData = true, orderNumberFields = null), Booking(true, null, null)))
    }

    @Test
    fun `an account seller's instruction shows the PNR first, and an e-mail mistake only where the seller needs the e-mail`() {
        // Both gates require an account and list no order-number fields; only
        // isEmailMistakeCritical differs.
        val critical = gate(id = 7, isAccountRequired = true, isEmailMistakeCritical = true, orderNumberFields = null)
        val lenient = gate(id = 8, isAccountRequired = true, orderNumberFields = null)
        val gates = object : GatesRepository {
            override fun getGates() = Single.just(listOf(critical, lenient))
            override fun findGatesByQuery(query: String) = getGates()
            // first throws NoSuchElementException inside map for an unknown id, which reaches the
            // caller as the Single's error.
            override fun findGateById(id: Long) = getGates().map { all -> all.first { it.id == id } }
        }
        val assemble = AssembleInstructionUseCase(instructions, gates)
        // Each saved item is an e-mail mistake and carries both numbers, so any difference in the
        // result comes from the gate alone.
        fun save(sessionId: String, gateId: Long) = instructions.saveInstruction(
            FinalInstructionItem(sessionId, "u1", gateId, LocalDateTime.now(), isMistake = true, pnr = "PNR9", orderNumber = "ORD9")
        ).blockingAwait()
        save("s7", 7)
        save("s8", 8)

        // Assembling by session id pairs the saved item with its gate; for this account gate the
        // PNR is shown rather than the order number.
        val forCritical = assemble("s7").blockingGet()
        assertEquals(Triple(InstructionType.PERSONAL_ACCOUNT_REQUIRED, "PNR9", true), Triple(forCritical.instructionType, forCritical.orderNumber, forCritical.isEmailMistake))
        val forLenient = assemble("s8").blockingGet()
        // The mistake saved on the item is not shown for a gate where the mistake is not critical.
        assertEquals(false, forLenient.isEmailMistake)
    }

    /**
     * The use case is called directly, so its exception arrives unwrapped, with isEmailMistake
     * fixed at false.
     */
    private fun cause(gate: GateInfoItem, booking: Booking): SupportRedirectCause? =
        try {
            checkSingleBooking(gate.id, gate, booking, isEmailMistake = false)
            null
        } catch (e: RedirectedToSupportException) {
            e.redirectCause
        }

    /**
     * The defaults describe a gate that passes: id 5, account feature on, no account required,
     * additional data required and ORDER_NUMBER as its only field. The website contact is built
     * from the id.
     */
    private fun gate(
        id: Long = 5,
        hasAccountFeature: Boolean = true,
        isAccountRequired: Boolean = false,
        userHasAllData: Boolean = false,
        additionalDataRequired: Boolean = true,
        isEmailMistakeCritical: Boolean = false,
        orderNumberFields: List<OrderNumberField>? = listOf(OrderNumberField.ORDER_NUMBER),
    ) = GateInfoItem(
        id = id, name = "Gate $id", aliases = emptyList(), iconUrl = null, isEtraveliPartner = false,
        orderNumberFields = orderNumberFields, isEmailMistakeCritical = isEmailMistakeCritical, hasAccountFeature = hasAccountFeature,
        isAccountRequired = isAccountRequired, userHasAllData = userHasAllData, isAssisted = false,
        additionalDataRequired = additionalDataRequired, contacts = listOf(Contact.Website("https://gate$id.example")), instructionTexts = null
    )
}
