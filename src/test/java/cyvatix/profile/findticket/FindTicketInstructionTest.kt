/*
 * Follows the guide's path from a list of bookings to a stored instruction and back again.
 * GenerateInstructionUseCase is wired to a GatesRepository with two gates, an in-memory event log,
 * a saved profile and the Room-backed instruction repository. Its result is read back through
 * AssembleInstructionUseCase. Redirects come out of blockingGet wrapped in a RuntimeException,
 * which redirectCause unwraps to get the cause. GetPreviousInstructionUseCase is checked against
 * the instruction's age and the appeal history kept in the same database.
 */
package cyvatix.profile.findticket

import android.content.Context
import androidx.room.Room
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl
import cyvatix.profile.findticket.data.repository.FinalInstructionRepositoryImpl
import cyvatix.profile.findticket.domain.exception.RedirectedToSupportException
import cyvatix.profile.findticket.domain.model.Booking
import cyvatix.profile.findticket.domain.model.Contact
import cyvatix.profile.findticket.domain.model.EventDescription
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
import cyvatix.profile.findticket.domain.usecase.GenerateInstructionUseCase
import cyvatix.profile.findticket.domain.usecase.GetPreviousInstructionUseCase
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage

/** The guide's bookings → instruction (saved in Room), its display and its recall. */
@RunWith(RobolectricTestRunner::class)
class FindTicketInstructionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, FindTicketDatabase::class.java).allowMainThreadQueries().build()
    private val instructions = FinalInstructionRepositoryImpl(db.finalInstructionDao())
    private val appeals = FindTicketContactSupportHistoryRepositoryImpl(db.contactSupportHistoryDao())
    private val dates = LocalDateRepository()
    private val profile = ProfileStorage(app.getSharedPreferences("profile", Context.MODE_PRIVATE)).apply {
        saveProfile(Profile(userId = "u1"), "vk")
    }

    /**
     * Gate 5 needs no account and accepts ORDER_NUMBER or PNR, tried in that order.
     */
    private val noAccountGate = gate(id = 5, isAccountRequired = false, orderNumberFields = listOf(OrderNumberField.ORDER_NUMBER, OrderNumberField.PNR))
    /**
     * Gate 6 needs an account and lists no order-number fields.
     */
    private val accountGate = gate(id = 6, isAccountRequired = true, orderNumberFields = null)
    private val gates = object : GatesRepository {
        val all = listOf(noAccountGate, accountGate)
        override fun getGates() = Single.just(all)
        // Matches names containing the query, ignoring case.
        override fun findGatesByQuery(query: String) = Single.just(all.filter { it.name.contains(query, true) })
        // first throws for an unknown id while the Single is being built, before anyone
        // subscribes.
        override fun findGateById(id: Long) = Single.just(all.first { it.id == id })
    }
    /**
     * Keeps entries in a plain list, so removal by tag and the last-by-tag lookup work on the same
     * data; JUnit creates a new instance for each test, so each test's list starts empty.
     */
    private val eventLogs = object : EventLogsRepository {
        val logs = mutableListOf<EventLog>()
        override fun getCurrentSessionId() = "session-1"
        override fun setCurrentSessionId(sessionId: String) = Unit
        override fun removeEventsWithTag(tag: EventTag) = Completable.fromAction { logs.removeAll { it.tag == tag } }
        override fun addEventLog(eventLog: EventLog) = Completable.fromAction { logs += eventLog }
        override fun getCurrentSessionLog() = Single.just(logs.toList())
        override fun startSession(time: LocalDateTime) = Unit
        // Returns the newest entry with the tag, or an empty Maybe when none has it.
        override fun getLastEventWithTag(tag: EventTag) = logs.lastOrNull { it.tag == tag }?.let { Maybe.just(it) } ?: Maybe.empty()
    }
    /**
     * The single-booking check shares the generator's dates, event log and profile.
     */
    private val generate = GenerateInstructionUseCase(gates, dates, profile, eventLogs, instructions, CheckSingleBookingUseCase(dates, eventLogs, profile))

    @After
    fun tearDown() = db.close()

    @Test
    fun `one paid booking gives an instruction with its numbers, saved for the session`() {
        // Only the second booking is paid, so it is the one checked; its order number is empty,
        // but gate 5 also accepts a PNR.
        val saved = generate(5, listOf(Booking(isPaid = false, pnr = "NO", orderNumber = null), Booking(true, pnr = "AB1", orderNumber = ""))).blockingGet()

        assertEquals("session-1", saved.sessionId)
        assertEquals("u1", saved.userId)
        // The row read back by session id equals the returned item, so generating also stores it.
        assertEquals(saved, instructions.findInstruction("session-1").blockingGet())
        // the no-account gate takes the first of its fields that the booking has
        val assembled = AssembleInstructionUseCase(instructions, gates)("session-1").blockingGet()
        assertEquals(InstructionType.NO_ACCOUNT_REQUIRED, assembled.instructionType)
        // ORDER_NUMBER comes first in gate 5's list but is empty, so PNR AB1 is taken.
        assertEquals("AB1", assembled.orderNumber)
        // Contacts are copied from the gate, here its single website.
        assertEquals(listOf(Contact.Website("https://gate5.example")), assembled.contacts)
    }

    @Test
    fun `bookings the seller cannot find send the user to support`() {
        // No booking in the list is paid.
        assertEquals(SupportRedirectCause.NO_PAID_BOOKINGS, redirectCause { generate(5, listOf(Booking(false, "A", "B"))).blockingGet() })
        // The only paid booking has an empty PNR and a null order number, so it has neither field
        // that gate 5 accepts.
        assertEquals(SupportRedirectCause.BOOKING_WITHOUT_ORDER_NUMBER_FIELDS, redirectCause { generate(5, listOf(Booking(true, "", null))).blockingGet() })
        // several paid bookings: only with an account gate and no email mistake
        val two = listOf(Booking(true, "A", null), Booking(true, "B", null))
        // Two paid bookings at a gate that needs no account go to support.
        assertEquals(SupportRedirectCause.PAID_BOOKINGS_NO_ACCOUNT, redirectCause { generate(5, two).blockingGet() })
        // Once this EMAIL_MISTAKE entry is in the log, the account gate's case below becomes the
        // mistake redirect.
        eventLogs.addEventLog(EventLog(LocalDateTime.now(), EventDescription.Plain("typo"), EventTag.EMAIL_MISTAKE, null)).blockingAwait()
        // Even the account gate sends two paid bookings to support after a mistake has been
        // logged.
        assertEquals(SupportRedirectCause.PAID_BOOKINGS_MISTAKE, redirectCause { generate(6, two).blockingGet() })
    }

    @Test
    fun `the last instruction is offered again for a week unless the user appealed since`() {
        // Ages are measured back from now: eight days old is past the week, three days old is
        // within it.
        val now = LocalDateTime.now()
        val previous = GetPreviousInstructionUseCase(profile, instructions, dates, appeals)
        fun save(sessionId: String, createdAt: LocalDateTime) =
            instructions.saveInstruction(FinalInstructionItem(sessionId, "u1", 5, createdAt, isMistake = false)).blockingAwait()

        save("old", now.minusDays(8))
        // The only saved instruction is eight days old, so nothing is offered.
        assertNull(previous().blockingGet())
        save("recent", now.minusDays(3))
        // Of the two saved instructions, the three-day-old one is returned.
        assertEquals("recent", previous().blockingGet()!!.sessionId)
        // An appeal for the same user and session, made after the instruction, hides it.
        appeals.add("u1", now.minusDays(1), "recent").blockingAwait()
        assertNull(previous().blockingGet())
    }

    // blockingGet wraps the checked exception
    private fun redirectCause(block: () -> Unit): SupportRedirectCause? =
        try {
            // A normal return yields null; any other exception, or a cause of another type, makes
            // the cast throw and the test fail.
            block()
            null
        } catch (e: RuntimeException) {
            (e.cause as RedirectedToSupportException).redirectCause
        }

    /**
     * Only id, the account requirement and the field list vary here; every other flag stays the
     * same for both gates, including a website contact built from the id.
     */
    private fun gate(id: Long, isAccountRequired: Boolean, orderNumberFields: List<OrderNumberField>?) = GateInfoItem(
        id = id, name = "Gate $id", aliases = emptyList(), iconUrl = null, isEtraveliPartner = false,
        orderNumberFields = orderNumberFields, isEmailMistakeCritical = false, hasAccountFeature = true,
        isAccountRequired = isAccountRequired, userHasAllData = false, isAssisted = false, additionalDataRequired = true,
        contacts = listOf(Contact.Website("https://gate$id.example")), instructionTexts = null
    )
}
