/*
 * Checks LoginAdapter under Robolectric. It binds a title, one network, a loading row and a rules
 * row to a real RecyclerView, lays the list out and reads the rows it created. One test covers the
 * item ids, the bound network name, the loading row's height and the action a tap emits.
 */
package com.calbelor.feature.auth.login

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.base.R

@RunWith(RobolectricTestRunner::class)
class LoginAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `rows show the networks, keep stable ids and a tap requests that network's login`() {
        val adapter = LoginAdapter()
        // Subscribed before any click, so the TestObserver records the action the tap emits.
        val actions = adapter.observeViewActions().test()
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        FrameLayout(context).addView(recycler)
        adapter.bindTo(
            listOf(
                LoginMvpView.ViewModel.TitleModel,
                LoginMvpView.ViewModel.NetworkModel("google", "Google", SocialNetworkStyle.GOOGLE),
                LoginMvpView.ViewModel.LoadingModel(2),
                LoginMvpView.ViewModel.RulesModel("https://terms.example/eula")
            )
        )
        // RecyclerView creates and binds view holders only during layout. Without these two calls,
        // findViewHolderForAdapterPosition below would return null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 2000)

        // The expected ids are 0 for the title, the network key's hash for the network row, 2 for
        // this loading model and 1 for the rules row.
        assertEquals(listOf(0L, "google".hashCode().toLong(), 2L, 1L), (0 until 4).map(adapter::getItemId))
        val button = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Google", button.findViewById<TextView>(R.id.nameView).text)
        val rowHeight = context.resources.getDimensionPixelSize(R.dimen.hl_auth_button_item_height)
        // The loading model built with 2 is expected to be twice as tall as a login button row.
        assertEquals(2 * rowHeight, recycler.findViewHolderForAdapterPosition(2)!!.itemView.layoutParams.height)

        button.performClick()
        actions.assertValue(LoginMvpView.ViewAction.OnAuthRequested("google"))
    }
}
