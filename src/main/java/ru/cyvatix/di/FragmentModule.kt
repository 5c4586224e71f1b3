package ru.cyvatix.di

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

/** Hands a screen's component the fragment it is made for. */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun fragment(): Fragment = fragment
}
