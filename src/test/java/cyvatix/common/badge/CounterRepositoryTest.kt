/*
 * Checks CounterRepositoryImpl as a stream of counter values kept in preferences. getCounter emits
 * the current value on subscription and each later change, and setCounter and clearCounter make
 * those changes. The tests idle the main looper after each change so that work posted there runs
 * before the next step.
 */
package cyvatix.common.badge

import android.os.Looper
import cyvatix.common.badge.data.CounterRepositoryImpl
import cyvatix.common.badge.domain.model.CounterType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CounterRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `a counter starts at zero, follows set and clear, and is kept in preferences`() {
        val repository = CounterRepositoryImpl(app)
        val first = repository.getCounter(CounterType.SUBSCRIPTIONS).test()

        repository.setCounter(CounterType.SUBSCRIPTIONS, 3)
        shadowOf(Looper.getMainLooper()).idle()
        val second = repository.getCounter(CounterType.SUBSCRIPTIONS).test()
        repository.clearCounter(CounterType.SUBSCRIPTIONS)
        shadowOf(Looper.getMainLooper()).idle()

        // The first subscriber saw the start value 0, then the set to 3, then the clear back to 0.
        // The second subscribed after the set, so it starts at 3.
        first.assertValues(0, 3, 0)
        second.assertValues(3, 0)
    }

    @Test
    fun `a new repository reads the stored value`() {
        CounterRepositoryImpl(app).setCounter(CounterType.SUBSCRIPTIONS, 5)
        shadowOf(Looper.getMainLooper()).idle()

        // A second instance over the same app reads 5, so the value is not held by one instance
        // alone.
        CounterRepositoryImpl(app).getCounter(CounterType.SUBSCRIPTIONS).test().assertValues(5)
    }
}
