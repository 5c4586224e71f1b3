/*
 * Checks FavoritesAdapter's item list, ids and grid spans, the row it binds and its click stream.
 * bindTo puts a title model in front of the bound cities, and each bind replaces the whole list,
 * which is read directly from adapter.items between binds. The empty and loading binds are checked
 * on the same adapter after the city rows.
 */
package com.calbelor.feature.favorites

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.feature.favorites.item.FavoriteItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoritesAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a City whose name fields all hold name and whose code is its first three letters
     * upper-cased, so "Rome" gives "ROM". Only the id and the name vary between calls.
     */
    private fun city(id: Int, name: String) = City(
        id, name.take(3).uppercase(), name, name, name, "Italy", "IT", 1, "Italy", "Italia", "Italy",
        Coordinates(0.0, 0.0), 1, emptyList(), emptyList(), false
    )

    @Test
    fun `cities fill the grid after the title, an empty list describes itself and a tap emits the city`() {
        val adapter = FavoritesAdapter()
        val clicks = adapter.observeClicks().test()
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        FrameLayout(context).addView(recycler)

        val rome = FavoriteItemModel.CityItem(city(12, "Rome"))
        adapter.bindTo(listOf(rome, FavoriteItemModel.CityItem(city(7, "Milan"))))
        // A non-empty list gets Title(false) in front, so the cities start at position 1.
        assertEquals(FavoriteItemModel.Title(false), adapter.items!![0])
        assertEquals(listOf(0L, 12L, 7L), (0 until 3).map(adapter::getItemId))
        // spanSize is called directly with 3 spans. The title takes the whole row and each city
        // takes one cell; the test's LinearLayoutManager doesn't use these values.
        assertEquals(listOf(3, 1, 1), (0 until 3).map { adapter.spanSize(it, 3) })

        recycler.measure(0, 0)
        recycler.layout(0, 0, 480, 2000)
        val romeRow = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Rome", romeRow.findViewById<TextView>(R.id.cityName).text)
        romeRow.performClick()
        clicks.assertValue(rome)

        // An empty bind gives Title(true) followed by the description model. Loading then replaces
        // the description with the loading model, whose id is -1.
        adapter.bindTo(emptyList())
        assertEquals(listOf(FavoriteItemModel.Title(true), FavoriteItemModel.Description), adapter.items)
        adapter.bindToLoading()
        assertEquals(listOf(FavoriteItemModel.Title(true), FavoriteItemModel.Loading), adapter.items)
        assertEquals(-1L, adapter.getItemId(1))
    }
}
