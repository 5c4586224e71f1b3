/*
 * Checks BasePresenter's lifecycle with a small subclass whose view is a list. Its attachView
 * subscribes to a PublishSubject through subscribeUntilDetach and adds each event to the current
 * view. detachView must drop both that subscription and the view.
 */
package cyvatix.common.mvp

import cyvatix.common.mvp.presenter.BasePresenter
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class BasePresenterTest {

    private val events = PublishSubject.create<String>()

    private class Presenter(private val events: PublishSubject<String>) : BasePresenter<MutableList<String>>() {
        override fun attachView(view: MutableList<String>) {
            super.attachView(view)
            // A new subscription is made on every attach, and getView() is read at each event. So
            // events go to whichever list is attached at that moment.
            events.subscribeUntilDetach({ getView()?.add(it) }, {})
        }
    }

    @Test
    fun `subscriptions made while attached are disposed on detach and made again on the next attach`() {
        val presenter = Presenter(events)
        val first = mutableListOf<String>()

        presenter.attachView(first)
        events.onNext("a")
        presenter.detachView()
        events.onNext("b")

        assertEquals(listOf("a"), first)
        // hasObservers being false shows the subscription was disposed, not just ignored.
        assertFalse(events.hasObservers())
        assertNull(presenter.getView())

        val second = mutableListOf<String>()
        presenter.attachView(second)
        events.onNext("c")
        assertEquals(listOf("c"), second)
        // The first list stays at "a", so attaching again did not bring back the old subscription.
        assertEquals(listOf("a"), first)
    }
}
