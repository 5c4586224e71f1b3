package cyvatix.profile.findticket

import cyvatix.profile.findticket.ui.util.getStepTitle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The guide's screens are titled with their step out of three. */
@RunWith(RobolectricTestRunner::class)
class FindTicketStepTitleTest {

    @Test
    fun `the title names the step of three`() {
        assertEquals("Step 2 of 3", getStepTitle(RuntimeEnvironment.getApplication(), 2))
    }
}
