package ru.cyvatix.ui.activity

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.travelpayouts.travel.sdk.TravelApp
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.ActivityMainBinding
import ru.cyvatix.navigation.BottomBar

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bottomBar = ViewCompat.requireViewById<BottomBar>(binding.root, R.id.bottomBar)
        val tabs = (application as TravelApp).config.tabs.sorted()
        tabs.forEach { tab -> bottomBar.menu.add(Menu.NONE, tab.id, tab.ordinal, tab.title) }
    }
}
