/*
 * Keeps the local airline table filled and refreshed at most once a day. startUpdateAirlinesTask
 * reads the table and seeds it from a bundled JSON asset when it is empty. If the update time
 * stored in SharedPreferences is over a day old, it fetches the list from the remote service,
 * converts it and replaces the table. A successful replacement records the current time, which
 * needToUpdateDb checks on the next run.
 */
package ru.cyvatix.repositories.airlines

import android.content.SharedPreferences
import android.content.res.AssetManager
import cyvatix.common.database.exceptions.DatabaseException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.db.model.AirlinesDatabaseModel
import timber.log.Timber

class AirlinesInfoRepository(dbManager: CyvatixDbManager,
                             private val assets: AssetManager,
                             private val sharedPreferences: SharedPreferences,
                             private val mobileInfoService: MobileInfoApi.Service) {

    private val airlinesModel: AirlinesDatabaseModel = dbManager.airlinesDataModel
    private var disposable: Disposable = Disposables.empty()

    /**
     * The table is read when the property is accessed, and Single.just only replays that list, so
     * subscribing does not query the table again.
     */
    val airlineInfoList: Single<List<AirlineDbModel>>
        get() = Single.just(airlineInfoSync)

    val airlineInfoSync: List<AirlineDbModel> get() = airlinesModel.all
    fun getAirlineInfoSync(iata: String): AirlineDbModel? = airlinesModel.get(iata)

    /**
     * Any update still running from this instance is disposed first. The seed write's result is
     * ignored, so seeding alone records no timestamp. filter turns the Single into a Maybe that
     * completes empty when no refresh is due, so the subscriber runs only after a network write
     * and receives its Boolean result. Errors, network failures included, are only logged.
     */
    fun startUpdateAirlinesTask() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        disposable = airlineInfoList
                .doOnSuccess { list ->
                    if (list.isEmpty()) {
                        writeAirlinesToDatabase(convertToDbModel(loadFromAssets()))
                    }
                }
                .filter { needToUpdateDb() }
                .flatMap {
                    mobileInfoService.getAirlinesInfo()
                            .map { apiModels -> writeAirlinesToDatabase(convertToDbModel(apiModels)) }
                            .toMaybe()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it) {
                        sharedPreferences.edit()
                                .putLong(AIRLINES_UPDATED_TIMESTAMP_PREF, System.currentTimeMillis())
                                .apply()
                    }
                }, { Timber.e(it) })
    }

    /**
     * True when the stored time is more than 24 hours old: stored at 09:00 and now 10:00 the next
     * day gives 25 hours, so an update is due. Without a stored value, the fixed default is
     * compared instead.
     */
    private fun needToUpdateDb() =
        System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) >
                sharedPreferences.getLong(AIRLINES_UPDATED_TIMESTAMP_PREF,
                DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP)

    private fun convertToDbModel(apiModelList: List<AirlineApiModel>): List<AirlineDbModel> =
             apiModelList.mapTo(ArrayList<AirlineDbModel>(apiModelList.size)) { apiModel ->
                AirlineDbModel(code = apiModel.code, name = apiModel.name, websiteUrl = apiModel.websiteUrl,
                        phoneNumber = apiModel.phoneNumber, feedback = apiModel.feedback, address = apiModel.address,
                        baggageRulesUrl = apiModel.baggageRulesUrl, animalRulesUrl = apiModel.animalRulesUrl,
                        checkinUrl = apiModel.checkinUrl,
                        wikiUrl = apiModel.wikiUrl, uiColor = apiModel.uiColor)
            }

    /**
     * Returns true only when the table was cleared and refilled. An empty list leaves the table
     * untouched, and a DatabaseException from flush or addAll yields false.
     */
    private fun writeAirlinesToDatabase(airlineDbModels: List<AirlineDbModel>): Boolean {
        if (airlineDbModels.isEmpty()) {
            // we don't want to reset database on empty request
            return false
        }
        try {
            airlinesModel.flush()
            airlinesModel.addAll(airlineDbModels)
            return true
        } catch (ignored: DatabaseException) {

        }

        return false
    }

    /**
     * Reads the whole asset as text and parses it with Gson. The anonymous TypeToken keeps the
     * List element type that erasure would drop.
     */
    private fun loadFromAssets(): List<AirlineApiModel> {
        val json = assets.open("airlines_info.json").bufferedReader().use { it.readText() }
        return Gson().fromJson(json, object : TypeToken<List<AirlineApiModel>>() {
        }.type)
    }

    companion object {

        private const val DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP: Long = 1435160056000
        private const val AIRLINES_UPDATED_TIMESTAMP_PREF = "AIRLINES_UPDATED_TIMESTAMP"
    }
}
