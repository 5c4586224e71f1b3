/*
 * Builds the starting search parameters: a destination picked from the default locale's country, a
 * calendar from DateUtils.today() to DateUtils.tomorrow(), guest data of 2 with an empty list, and
 * the currency from LocaleUtils.defaultCurrency(). The Resources overload wraps its argument in a
 * ResourcesStringProvider and hands off to the StringProvider overload. That overload calls the
 * four part builders and stamps the result with System.currentTimeMillis(). Each part builder is
 * public, so one section can be rebuilt without the rest. Nothing is cached between calls; every
 * call reads the current locale, clock and strings again.
 */
package com.calbelor.sdk.model

import android.content.res.Resources
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.R
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.resources.StringProvider
import java.util.Locale

object SearchParamsFactory {

    /**
     * Entry point for callers holding Android Resources. The StringProvider overload accepts any
     * other StringProvider implementation as well.
     */
    fun createDefaultSearchFormData(resources: Resources): SearchParams {
        return createDefaultSearchFormData(ResourcesStringProvider(resources))
    }

    /**
     * Kotlin evaluates arguments left to right, so the destination strings are read first and the
     * final timestamp is taken after all four parts exist. The calendar builder reads the clock on
     * its own, so its timestamp and this one can differ slightly.
     */
    fun createDefaultSearchFormData(stringProvider: StringProvider): SearchParams {
        return SearchParams(
            createDestinationData(stringProvider),
            createCalendarData(),
            createGuestsData(),
            createAdditionalData(),
            System.currentTimeMillis()
        )
    }

    /**
     * Only the currency is set; the selection list keeps its null default.
     */
    fun createAdditionalData(): AdditionalData =
        AdditionalData(LocaleUtils.defaultCurrency())

    // The default destination is picked by the device's country; anything unknown falls back to the US one.
    fun createDestinationData(stringProvider: StringProvider): DestinationData.City {
        // The country code is upper-cased before matching, so a lowercase code such as "de" still
        // reaches the "DE" branch. An empty country code, which Locale allows, falls to the else
        // branch. The destructuring follows the DefaultCity constructor order, so the last two
        // components are popularity and then id. Reordering DefaultCity's Int fields would
        // silently swap these values. Each branch fetches its four strings through the provider on
        // every call. The latin city names come from hl_en_* keys, while the other three use that
        // branch's own language keys.
        val (cityName, cityLatinName, countryName, countryLatinName, coordinates, popularity, cityId) = when (Locale.getDefault().country.toUpperCase()) {
            "AU" -> DefaultCity(
                stringProvider.getString(R.string.hl_en_au_city_name),
                stringProvider.getString(R.string.hl_en_au_city_latin_name),
                stringProvider.getString(R.string.hl_en_au_country_name),
                stringProvider.getString(R.string.hl_en_au_country_latin_name),
                Coordinates(-33.86785, 151.207323),
                1234,
                5630
            )
            "BR" -> DefaultCity(
                stringProvider.getString(R.string.hl_pt_br_city_name),
                stringProvider.getString(R.string.hl_en_br_city_latin_name),
                stringProvider.getString(R.string.hl_pt_br_country_name),
                stringProvider.getString(R.string.hl_pt_br_country_latin_name),
                Coordinates(-15.779722, -47.929722),
                273,
                6337
            )
            "BY" -> DefaultCity(
                stringProvider.getString(R.string.hl_be_be_city_name),
                stringProvider.getString(R.string.hl_en_be_city_latin_name),
                stringProvider.getString(R.string.hl_be_be_country_name),
                stringProvider.getString(R.string.hl_be_be_country_latin_name),
                Coordinates(53.900052, 27.564904),
                1058,
                6202
            )
            "RU" -> DefaultCity(
                stringProvider.getString(R.string.hl_ru_ru_city_name),
                stringProvider.getString(R.string.hl_en_ru_city_latin_name),
                stringProvider.getString(R.string.hl_ru_ru_country_name),
                stringProvider.getString(R.string.hl_ru_ru_country_latin_name),
                Coordinates(55.752041, 37.617508),
                5630,
                12153
            )
            "CA" -> DefaultCity(
                stringProvider.getString(R.string.hl_en_ca_city_name),
                stringProvider.getString(R.string.hl_en_ca_city_latin_name),
                stringProvider.getString(R.string.hl_en_ca_country_name),
                stringProvider.getString(R.string.hl_en_ca_country_latin_name),
                Coordinates(45.423456, -75.697689),
                219,
                21357
            )
            "CN" -> DefaultCity(
                stringProvider.getString(R.string.hl_zh_cn_city_name),
                stringProvider.getString(R.string.hl_en_cn_city_latin_name),
                stringProvider.getString(R.string.hl_zh_cn_country_name),
                stringProvider.getString(R.string.hl_zh_cn_country_latin_name),
                Coordinates(39.916322, 116.390278),
                3478,
                6679
            )
            "DE" -> DefaultCity(
                stringProvider.getString(R.string.hl_de_de_city_name),
                stringProvider.getString(R.string.hl_en_de_city_latin_name),
                stringProvider.getString(R.string.hl_de_de_country_name),
                stringProvider.getString(R.string.hl_de_de_country_latin_name),
                Coordinates(52.520603, 13.408907),
                1413,
                9510
            )
            "ES" -> DefaultCity(
                stringProvider.getString(R.string.hl_es_es_city_name),
                stringProvider.getString(R.string.hl_en_es_city_latin_name),
                stringProvider.getString(R.string.hl_es_es_country_name),
                stringProvider.getString(R.string.hl_es_es_country_latin_name),
                Coordinates(40.416876, -3.704255),
                2652,
                3683
            )
            "FR" -> DefaultCity(
                stringProvider.getString(R.string.hl_fr_fr_city_name),
                stringProvider.getString(R.string.hl_en_fr_city_latin_name),
                stringProvider.getString(R.string.hl_fr_fr_country_name),
                stringProvider.getString(R.string.hl_fr_fr_country_latin_name),
                Coordinates(48.85634, 2.342587),
                5839,
                15542
            )
            "GB" -> DefaultCity(
                stringProvider.getString(R.string.hl_en_gb_city_name),
                stringProvider.getString(R.string.hl_en_gb_city_latin_name),
                stringProvider.getString(R.string.hl_en_gb_country_name),
                stringProvider.getString(R.string.hl_en_gb_country_latin_name),
                Coordinates(51.500729, -0.124627),
                6836,
                7896
            )
            "IT" -> DefaultCity(
                stringProvider.getString(R.string.hl_it_it_city_name),
                stringProvider.getString(R.string.hl_en_it_city_latin_name),
                stringProvider.getString(R.string.hl_it_it_country_name),
                stringProvider.getString(R.string.hl_it_it_country_latin_name),
                Coordinates(41.890202, 12.492214),
                11403,
                13559
            )
            "JP" -> DefaultCity(
                stringProvider.getString(R.string.hl_ja_jp_city_name),
                stringProvider.getString(R.string.hl_en_jp_city_latin_name),
                stringProvider.getString(R.string.hl_ja_jp_country_name),
                stringProvider.getString(R.string.hl_ja_jp_country_latin_name),
                Coordinates(35.692707, 139.728789),
                3249,
                25666
            )
            "KR" -> DefaultCity(
                stringProvider.getString(R.string.hl_ko_kr_city_name),
                stringProvider.getString(R.string.hl_en_kr_city_latin_name),
                stringProvider.getString(R.string.hl_ko_kr_country_name),
                stringProvider.getString(R.string.hl_ko_kr_country_latin_name),
                Coordinates(37.569042, 127.006433),
                2401,
                5789
            )
            "KZ" -> DefaultCity(
                stringProvider.getString(R.string.hl_kz_kz_city_name),
                stringProvider.getString(R.string.hl_en_kz_city_latin_name),
                stringProvider.getString(R.string.hl_kz_kz_country_name),
                stringProvider.getString(R.string.hl_kz_kz_country_latin_name),
                Coordinates(51.155881, 71.431818),
                755,
                1990
            )
            "PT" -> DefaultCity(
                stringProvider.getString(R.string.hl_pt_pt_city_name),
                stringProvider.getString(R.string.hl_en_pt_city_latin_name),
                stringProvider.getString(R.string.hl_pt_pt_country_name),
                stringProvider.getString(R.string.hl_pt_pt_country_latin_name),
                Coordinates(38.71667, -9.13333),
                4051,
                4806
            )
            "TW" -> DefaultCity(
                stringProvider.getString(R.string.hl_zh_tw_city_name),
                stringProvider.getString(R.string.hl_en_tw_city_latin_name),
                stringProvider.getString(R.string.hl_zh_tw_country_name),
                stringProvider.getString(R.string.hl_zh_tw_country_latin_name),
                Coordinates(25.04776, 121.53185),
                956,
                5810
            )
            "HK" -> DefaultCity(
                stringProvider.getString(R.string.hl_zh_hk_city_name),
                stringProvider.getString(R.string.hl_en_hk_city_latin_name),
                stringProvider.getString(R.string.hl_zh_hk_country_name),
                stringProvider.getString(R.string.hl_zh_hk_country_latin_name),
                Coordinates(22.283065, 114.17319),
                1016,
                4525
            )
            "TH" -> DefaultCity(
                stringProvider.getString(R.string.hl_th_th_city_name),
                stringProvider.getString(R.string.hl_en_th_city_latin_name),
                stringProvider.getString(R.string.hl_th_th_country_name),
                stringProvider.getString(R.string.hl_th_th_country_latin_name),
                Coordinates(13.758879, 100.497358),
                3308,
                25949
            )
            "UA" -> DefaultCity(
                stringProvider.getString(R.string.hl_uk_ua_city_name),
                stringProvider.getString(R.string.hl_en_ua_city_latin_name),
                stringProvider.getString(R.string.hl_uk_ua_country_name),
                stringProvider.getString(R.string.hl_uk_ua_country_latin_name),
                Coordinates(50.450963, 30.522604),
                1334,
                6614
            )
            else -> DefaultCity(
                stringProvider.getString(R.string.hl_en_us_city_name),
                stringProvider.getString(R.string.hl_en_us_city_latin_name),
                stringProvider.getString(R.string.hl_en_us_country_name),
                stringProvider.getString(R.string.hl_en_us_country_latin_name),
                Coordinates(40.75603, -73.986956),
                2034,
                20857
            )
        }

        // City is filled positionally. The city name goes into two slots and the country name into
        // three. The two "DEFAULT" strings and the 0 are fixed literals, both lists are empty, and
        // the last flag is false. Reordering City's parameters of matching types would change what
        // these values mean with no compile error.
        return DestinationData.City(
            City(
                cityId,
                "DEFAULT",
                cityName,
                cityLatinName,
                cityName,
                countryName,
                "DEFAULT",
                0,
                countryName,
                countryName,
                countryLatinName,
                coordinates,
                popularity,
                emptyList(),
                emptyList(),
                false
            )
        )
    }

    /**
     * Passes the same dates that CalendarData's reset branch uses, so the stored dates are today
     * and tomorrow whichever branch init takes.
     */
    fun createCalendarData(): CalendarData {
        return CalendarData(
            checkIn = DateUtils.today(),
            checkOut = DateUtils.tomorrow(),
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Positional default of 2 and an empty list, the same for every locale.
     */
    fun createGuestsData(): GuestsData {
        return GuestsData(
            2,
            emptyList()
        )
    }

    // Values of the default city for one country.
    private data class DefaultCity(
        val cityName: String,
        val cityLatinName: String,
        val countryName: String,
        val countryLatinName: String,
        val coordinates: Coordinates,
        val popularity: Int,
        val id: Int
    )

}
