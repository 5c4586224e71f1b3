/*
 * Loads the country list from a JSON asset for the current language and sorts it by name. It keeps
 * the list in memory, so later calls skip the read until invalidateCache clears it.
 */
package ru.cyvatix.repositories.countries

import android.content.res.AssetManager
import cyvatix.common.locale.LocaleUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.io.IOException
import java.io.InputStreamReader

class CountryRepository(private val assetManager: AssetManager) {

    private var countryCache: List<Country>? = null

    fun countries(): Single<List<Country>> {
        // The read is deferred until subscription and runs on the subscribing thread.
        return Single.fromCallable { countryCache ?: readFromAssets() }
    }

    fun invalidateCache() {
        countryCache = null
    }

    /**
     * If the English file cannot be opened either, its IOException reaches the caller.
     */
    @Throws(IOException::class)
    fun readFromAssets(): List<Country> {
        // The English file is opened and used when the localized one is missing
        val reader: InputStreamReader =
            runCatching { inputStreamReader(LocaleUtil.getDatabaseLanguage()) }
                .getOrElse { inputStreamReader("en") }
        // The anonymous TypeToken subclass keeps the List<Country> element type available to Gson
        // at runtime.
        val type = object : TypeToken<List<Country>>() {}.type
        // use closes the reader once its text has been read.
        val countries = Gson().fromJson<List<Country>>(reader.use { it.readText() }, type)
            .sortedBy { it.name }

        return countries.also { this.countryCache = it }
    }

    @Throws(IOException::class)
    fun inputStreamReader(locale: String): InputStreamReader =
        InputStreamReader(assetManager.open("countries/countries_$locale.json"))
}
