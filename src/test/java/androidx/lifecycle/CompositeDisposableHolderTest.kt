/*
 * Checks that a holder kept as a view model tag disposes its subscriptions when the view model is
 * cleared, including ones added after clearing.
 */
package androidx.lifecycle

import io.reactivex.disposables.Disposables
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeDisposableHolderTest {

    @Test
    fun `clearing the view model disposes the holder's disposables, later ones at once`() {
        val viewModel = object : ViewModel() {}
        // This test sits in ViewModel's package so it can call ViewModel's package-private
        // setTagIfAbsent and clear.
        val holder = viewModel.setTagIfAbsent("disposables", CompositeDisposableHolder())
        val subscription = Disposables.empty()
        holder.compositeDisposable.add(subscription)

        viewModel.clear()
        val late = Disposables.empty()
        holder.compositeDisposable.add(late)

        assertTrue(subscription.isDisposed)
        assertTrue(late.isDisposed)
    }
}
