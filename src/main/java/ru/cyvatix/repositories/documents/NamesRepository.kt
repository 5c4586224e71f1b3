/*
 * Guesses a gender from a first name by looking it up in four name lists that init reads from
 * assets. init must succeed before lookups can find anything; until then the lists are empty, and
 * both getGender and getGenderSync yield UNDEFINED. A lookup first normalizes the name, then
 * checks the male lists, native and transliterated, before the female ones.
 */
package ru.cyvatix.repositories.documents

import android.app.Application
import android.content.Context
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import ru.cyvatix.db.objects.PersonalInfo.Sex

class NamesRepository constructor(application: Application) {
    /**
     * Set only after all four files load, and getGender reads it when called, not when subscribed.
     */
    private var readyForUse = false

    private var maleNames = emptyList<String>()
    private var femaleNames = emptyList<String>()

    private var maleNamesTranslit = emptyList<String>()
    private var femaleNamesTranslit = emptyList<String>()

    private val context: Context = application

    fun getGender(name: String): Single<Sex> {
        return Single.just(readyForUse).flatMap {
            var genderSingle = Single.just(Sex.UNDEFINED)
            if (it) {
                genderSingle = Single.fromCallable {
                    when {
                        // A name found in both lists comes out MALE, because the male check runs
                        // first.
                        isMaleName(name) -> Sex.MALE
                        isFemaleName(name) -> Sex.FEMALE
                        else -> Sex.UNDEFINED
                    }
                }
            }
            genderSingle
        }
    }


    fun getGenderSync(name: String): Sex {
        return when {
            isMaleName(name) -> Sex.MALE
            isFemaleName(name) -> Sex.FEMALE
            else -> Sex.UNDEFINED
        }
    }

    fun isMaleName(name: String): Boolean {
        // Trims spaces and control characters and lowercases, so "  Maria " becomes "maria"; lines
        // in the files must already be in that form to match.
        val actualName = name.trim { it <= ' ' }.lowercase(Locale.getDefault())
        return maleNames.contains(actualName) || maleNamesTranslit.contains(actualName)
    }

    fun isFemaleName(name: String): Boolean {
        val actualName = name.trim { it <= ' ' }.lowercase(Locale.getDefault())
        return femaleNames.contains(actualName) || femaleNamesTranslit.contains(actualName)
    }

    @Throws(IOException::class)
    fun readFileToStringList(fileName: String): List<String> {
        return BufferedReader(InputStreamReader(context.assets.open(fileName))).use { it.readLines() }
    }

    fun init(): Single<Unit> {
        return Single.create { subscriber ->
            try {
                // If a later file fails, the lists already read keep their new contents,
                // readyForUse stays false and the IOException goes to onError.
                femaleNames = readFileToStringList("names/female_names.txt")
                maleNames = readFileToStringList("names/male_names.txt")
                femaleNamesTranslit = readFileToStringList("names/translit_female_names.txt")
                maleNamesTranslit = readFileToStringList("names/translit_male_names.txt")
                subscriber.onSuccess(Unit)
                readyForUse = true
            } catch (e: IOException) {
                subscriber.onError(e)
            }
        }
    }
}
