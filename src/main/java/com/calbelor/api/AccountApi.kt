/*
 * Wraps a Retrofit-created AccountService, turning each call into an RxJava Single or Completable
 * and mapping raw responses into app models through per-endpoint mappers. Outgoing settings and
 * favourites requests are built as protobuf messages. Nullable settings fields are boxed into
 * protobuf wrapper types by the extension functions at the end of the class. Favourite create and
 * migrate requests also carry the default locale string.
 */
package com.calbelor.api

import com.google.protobuf.BoolValue
import com.google.protobuf.StringValue
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.FavoritesMigrateResponse
import com.calbelor.api.model.GdprState
import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.FavoritesMigrateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import retrofit2.Retrofit

class AccountApi(retrofit: Retrofit) {

    /**
     * Created from the given Retrofit instance, so base URL, converters and call adapters all come
     * from it.
     */
    val service: AccountService = retrofit.create(AccountService::class.java)

    /**
     * Read at every call, so a changed default locale shows up in later requests; the value uses
     * Locale.toString form such as en_US.
     */
    fun locale(): String {
        return Locale.getDefault().toString()
    }

    fun accountInfo(): Single<AccountInfo> {
        return service.accountInfo()
            .map { response -> AccountInfoMapper.map(response) }
    }

    fun accountSettings(): Single<AccountSettings> {
        return service.accountSettings()
            .map { response -> AccountSettingsMapper.map(response) }
    }

    /**
     * Builds a protobuf AccountSettings from the app model and discards the reply, completing once
     * the request succeeds. EnglishOtaEnabled is always sent as true whatever the passed settings
     * hold. A null displayPricesMode or unitSystem reaches toProtoValue as null through the
     * `?.key` chain.
     */
    fun actualizeAccountSettings(accountSettings: AccountSettings): Completable {
        val protoSettings = com.calbelor.api.proto.AccountSettings.newBuilder()
            .setCurrency(accountSettings.currency.toProtoValue())
            .setDormitoryAndSharedBathroomsEnabled(accountSettings.dormitoryAndSharedBathroomsEnabled.toProtoValue())
            .setEnglishOtaEnabled(true.toProtoValue())
            .setDisplayPricesMode(accountSettings.displayPricesMode?.key.toProtoValue())
            .setUnitSystem(accountSettings.unitSystem?.key.toProtoValue())
            .build()
        val request = SettingsActualizeRequest.newBuilder()
            .setSettings(protoSettings)
            .build()
        return service.accountSettingsActualize(request)
            .ignoreElement()
    }

    /**
     * Create, restart and latest all map through AccountReportMapper and yield the same GdprState
     * model.
     */
    fun createGdprReport(): Single<GdprState> {
        return service.accountReportCreate()
            .map { AccountReportMapper.map(it) }
    }

    fun restartGdprReport(): Single<GdprState> {
        return service.accountReportRestart()
            .map { AccountReportMapper.map(it) }
    }

    fun getGdprReportState(): Single<GdprState> {
        return service.accountReportLatest()
            .map { AccountReportMapper.map(it) }
    }

    /**
     * Reads the whole response body into memory before the Single emits.
     */
    fun downloadGdprReport(fileId: String): Single<ByteArray> {
        return service.downloadReport(fileId)
            .map { it.bytes() }
    }

    fun favoriteHotels(): Single<FavoritesGetResponse> {
        return service.favoriteHotels()
            .map { FavoritesGetResponseMapper.map(it) }
    }

    /**
     * Sends all ids in one request, tagged with the current locale.
     */
    fun favoriteHotelsMigrate(hotelIds: List<Int>): Single<FavoritesMigrateResponse> {
        return service.favoriteHotelsMigrate(
            FavoritesMigrateRequest.newBuilder()
                .addAllHotelIds(hotelIds)
                .setLocale(locale())
                .build()
        )
            .map { FavoritesMigrateResponseMapper.map(it) }
    }

    /**
     * Unwraps addedFavorite, so the Single emits only the hotel that was added.
     */
    fun favoriteHotelsCreate(hotelId: Int): Single<FavoriteHotel> {
        return service.favoriteHotelsCreate(
            FavoritesCreateRequest.newBuilder()
                .setHotelId(hotelId)
                .setLocale(locale())
                .build()
        )
            .map { FavoriteHotelMapper.map(it.addedFavorite) }
    }

    /**
     * Unlike create and migrate, deletion sends only the id, without a locale.
     */
    fun favoriteHotelsDelete(hotelId: Int): Single<FavoritesDeleteResponse> {
        return service.favoriteHotelsDelete(hotelId)
            .map { FavoritesDeleteResponseMapper.map(it) }
    }

    // region Boxing
    fun Boolean?.toProtoValue(): BoolValue {
        // A null input becomes the default BoolValue, whose value reads as false, the same as an
        // explicit false.
        return if (this != null) {
            BoolValue.newBuilder().setValue(this).build()
        } else {
            BoolValue.getDefaultInstance()
        }
    }

    fun String?.toProtoValue(): StringValue {
        // Uses the same null handling as the Boolean overload; it applies to the currency and to
        // the enum keys.
        return if (this != null) {
            StringValue.newBuilder().setValue(this).build()
        } else {
            StringValue.getDefaultInstance()
        }
    }
    // endregion
}
