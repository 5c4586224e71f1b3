/*
 * Checks that CountryRepository reads bundled country files for the default locale, falling back
 * to English. It returns the list sorted by name and keeps it cached until invalidateCache.
 */
package ru.cyvatix.repositories.countries

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The nationality list: the bundled countries of the device language (English otherwise), sorted by name. */
@RunWith(RobolectricTestRunner::class)
class CountryRepositoryTest {

    /**
     * Captured at construction so the After hook restores the JVM-wide default locale that the
     * test changes.
     */
    private val defaultLocale = Locale.getDefault()
    private val repository = CountryRepository(RuntimeEnvironment.getApplication().assets)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun `countries come sorted in the device language, English when it has no file`() {
        // For French the test expects English names.
        Locale.setDefault(Locale.FRENCH)
        val english = repository.countries().blockingGet()
        assertEquals(english.map { it.name }.sorted(), english.map { it.name })
        assertEquals("Afghanistan", english.first().name)

        // cached until invalidated
        Locale.setDefault(Locale("ru"))
        // The locale changed, but the cached list comes back unchanged.
        assertEquals(english, repository.countries().blockingGet())
        repository.invalidateCache()
        val russian = repository.countries().blockingGet()
        // Both languages cover the same country codes; only the names, and so the order, differ.
        assertEquals(english.map { it.code }.toSet(), russian.map { it.code }.toSet())
        assertEquals(russian.map { it.name }.sorted(), russian.map { it.name })
    }
}
