/*
 * Keeps the device's route ("direction") subscriptions in step between the subscriptions service,
 * the local subscriptions database and the UI. Add and remove requests register a
 * SubscriptionTask, call the service on the io scheduler, write the outcome to the database, then
 * report the task's success or failure on both the event bus and the relay. Flexibility changes
 * follow the same path but report progress, success or error on a separate relay, and track
 * in-flight direction ids. A subscription can also be marked as pending; it is sent once the
 * profile's auth status emits 0.
 */
package ru.cyvatix.repositories.subscriptions

import android.annotation.SuppressLint
import android.app.Application
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import retrofit2.HttpException
import ru.cyvatix.BusProvider
import ru.cyvatix.api.RetryRx2Func
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriptionFlexibilityParams
import ru.cyvatix.api.subscriptions.params.subscribe.DirectionSubscribeParams
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.ottoevents.subscriptions.BaseSubscriptionEvent
import ru.cyvatix.ottoevents.subscriptions.DirectionEvent
import ru.cyvatix.ottoevents.subscriptions.SubscriptionTaskDirectionUnsubscribingStartedEvent
import ru.cyvatix.ottoevents.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.ottoevents.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.params.SearchParamsRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import timber.log.Timber

/**
 * Built once with all collaborators; its init block subscribes to auth status, so profileStorage
 * must be ready when the constructor runs.
 */
open class DirectionSubscriptionsRepository(
    val searchDataRepository: SearchDataRepository,
    val searchParamsRepository: SearchParamsRepository,
    val network: SubscriptionsService,
    val deviceDataProvider: DeviceDataProvider,
    val tasksRepository: SubscriptionTasksRepository,
    val statistics: SubscriptionsStatistics,
    val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    val database: SubscriptionsDBHandler,
    val eventBus: BusProvider,
    val profileStorage: ProfileStorage,
    application: Application
) {

    /**
     * Resolved once at construction and sent with every subscribe request.
     */
    val host: String = CoreDefined.getHost(application)

    /**
     * Ids of directions whose flexibility update is in flight; synchronized because it is written
     * from io-thread callbacks and read from callers. A list, not a set: two overlapping changes
     * for one id add it twice, and each completion removes one copy, so the id counts as changing
     * until both finish.
     */
    val changingOptionsDirectionIds = Collections.synchronizedList(ArrayList<String>())

    /**
     * Publish relays never terminate and do not replay, so subscribers only see events emitted
     * after they subscribe.
     */
    val relay = PublishRelay.create<BaseSubscriptionEvent>()
    val addedDirectionsRelay = PublishRelay.create<DirectionEvent.Added>()
    val changedDirectionOptionsRelay = PublishRelay.create<DirectionEvent.DirectionOptionsChangesEvent>()

    /**
     * Only the auth-status subscription is added here; the request subscriptions below are not
     * tracked.
     */
    val disposables = CompositeDisposable()

    /**
     * Set by markCurrentDirectionAsPendingSubscription and cleared by flushPendingSubscription.
     */
    var currentDirectionIsPendingSubscription: Boolean = false

    fun observe(): Observable<BaseSubscriptionEvent> = relay
    fun observeAddedDirections(): Observable<DirectionEvent.Added> = addedDirectionsRelay
    fun observeDirectionOptionsChanges(): Observable<DirectionEvent.DirectionOptionsChangesEvent> =
        changedDirectionOptionsRelay

    init {
        startObserveAuthStatus()
    }

    fun startObserveAuthStatus() {
        // Each auth status emission equal to 0 triggers a flush; the flush is a no-op unless a
        // subscription was marked as pending.
        profileStorage.observeAuthStatus()
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onNext = { authStatus ->
                    if (authStatus == 0) {
                        flushPendingSubscription()
                    }
                }
            )
            .addTo(disposables)
    }

    fun loadDirection(directionId: String): Single<DirectionSubscriptionDBModel> =
        Single.fromCallable { loadDirectionSync(directionId) }

    /**
     * Fails with NoSuchElementException when no stored direction matches the params hash, which
     * removeDirection(params, ...) routes to onRemoveDirectionError.
     */
    open fun loadDirection(searchParams: SearchParams): Single<DirectionSubscriptionDBModel> =
        Single.fromCallable { database.getDirectionBySearchParamsHash(searchParams.hashString) ?: throw NoSuchElementException("There is no subscription for direction: $searchParams") }

    fun loadDirectionBySearchParams(searchParams: SearchParams): Single<DirectionSubscriptionDBModel?> =
        Single.fromCallable { database.getDirectionBySearchParamsHash(searchParams.hashString) }

    fun getDirectionSubscriptionSyncBy(searchParams: SearchParams): DirectionSubscriptionDBModel? =
        database.getDirectionBySearchParamsHash(searchParams.hashString)

    fun hasDirectionSubscription(searchParams: SearchParams): Single<Boolean> =
        Single.fromCallable { hasDirectionSubscriptionSync(searchParams) }

    fun hasDirectionSubscriptionSync(searchParams: SearchParams): Boolean =
        getDirectionSubscriptionSyncBy(searchParams) != null

    /**
     * @param params search params
     * @param source origin for subscription
     */
    open fun addDirectionSubscription(
        params: SearchParams,
        source: String,
        referenceScreen: String,
        price: Int? = null
    ) {
        // Uses the minimum price of the current search data, or 0 when there is no search data.
        val minimalPrice: Long = searchDataRepository.searchData?.minPrice ?: 0
        addDirectionSubscription(params, minimalPrice, source, referenceScreen, price)
    }

    fun markCurrentDirectionAsPendingSubscription() {
        currentDirectionIsPendingSubscription = true
    }

    fun flushPendingSubscription() {
        if (currentDirectionIsPendingSubscription) {
            // The flag is cleared before the request starts, so a second auth emission arriving
            // during the call does not subscribe the same direction again.
            currentDirectionIsPendingSubscription = false
            // Subscribes the params currently held by the search params repository, not those seen
            // when the subscription was marked.
            addDirectionSubscription(
                searchParamsRepository.get(),
                "waiting screen",
                "waiting"
            )
        }
    }

    @SuppressLint("CheckResult")
    fun addDirectionSubscription(
        params: SearchParams,
        minimalPrice: Long,
        source: String,
        referenceScreen: String,
        price: Int?
    ) {
        // Registered before the network call so the task exists while the request is in flight;
        // notifyTaskFinished or notifyTaskFailed removes it.
        val task = tasksRepository
            .createAndAddTask(
                11,
                params.hashString,
                source,
                referenceScreen
            )

        // subscribeOn(io) with no observeOn, so the success and error callbacks below run off the
        // main thread.
        network.subscribeToRoute(createDirectionSubscribeParams(params, minimalPrice, price))
            .retry(RetryRx2Func(3000, 1))
            .flatMap { response ->
                Single.fromCallable {
                    // The database model is built inside the chain, so a failure while building it
                    // reaches notifyTaskFailed like a network error.
                    Pair(response, DirectionSubscriptionDBModel(response, params, minimalPrice))
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({ (extendedDirectionSubscriptionApiModel, directionSubscription) ->
                database.addDirectionSubscription(
                    extendedDirectionSubscriptionApiModel,
                    params,
                    minimalPrice
                )
                val directionSubscriptionApiModel =
                    extendedDirectionSubscriptionApiModel.info.direction

                val statData =
                    DirectionSubscriptionStatData.fromExtendedDirectionSubscriptionApiModel(directionSubscriptionApiModel)
                statistics.sendToStatisticsDirectionAddedEvent(task, statData)
                addedDirectionsRelay.accept(DirectionEvent.Added(directionSubscription))
                notifyTaskFinished(task)
            }, { error -> notifyTaskFailed(error, task) })
    }

    /**
     * Posts to the event bus, drops the task, then emits on the relay; both channels carry a
     * separate event instance for the same task.
     */
    fun notifyTaskFinished(task: SubscriptionTask) {
        task.setChecked(true)
        eventBus.post(SubscriptionTaskSucceedEvent(task))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskSucceedEvent(task))
    }

    fun notifyTaskFailed(error: Throwable, task: SubscriptionTask) {
        task.setChecked(false)
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskFailedEvent(task, error))
        // Failure logging happens after listeners have been notified.
        Timber.e(error, "Add direction subscription")
    }

    @SuppressLint("CheckResult")
    fun removeDirection(
        direction: DirectionSubscriptionDBModel,
        source: String,
        referenceScreen: String
    ) {
        val directionId = direction.directionId
        // This overload keys the task by directionId.
        val removeSubscriptionTask = tasksRepository
            .createAndAddTask(12, directionId, source, referenceScreen)
        removeDirection(direction, removeSubscriptionTask)
    }

    @SuppressLint("CheckResult")
    fun removeDirection(
        params: SearchParams,
        source: String,
        referenceScreen: String
    ) {
        // This task is keyed by the params hash, while the other overload keys it by directionId.
        // The overload below emits the unsubscribing-started event for this task.
        val removeSubscriptionTask = SubscriptionTask(
            12,
            params.hashString,
            source,
            referenceScreen
        )
        tasksRepository.addTask(removeSubscriptionTask)

        loadDirection(params)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { subscription -> removeDirection(subscription, removeSubscriptionTask) },
                { error -> onRemoveDirectionError(error, removeSubscriptionTask) }
            )
    }

    @SuppressLint("CheckResult")
    fun changeFlexibilty(
        directionId: String,
        flexibility: Int,
        source: String,
        referringScreen: String
    ) {
        changingOptionsDirectionIds.add(directionId)
        // Progress is emitted before the request, so the UI can show it even if the call fails at
        // once.
        changedDirectionOptionsRelay.accept(
            DirectionEvent.DirectionOptionsChangesEvent.Progress(
                directionId
            )
        )

        network.updateFlexibility(
            deviceDataProvider.token,
            directionId,
            SubscriptionFlexibilityParams(flexibility)
        )
            .doOnEvent { e ->
                val directionDbModel = if (e == null) database.updateDirectionSubscriptionFlexibility(
                    directionId,
                    flexibility
                ) else null
                // The id is removed before the result is emitted, so a listener calling
                // isDirectionChangingFlexibility on Success or Error already gets false.
                changingOptionsDirectionIds.remove(directionId)
                // Success needs both a clean response and a non-null updated row; otherwise an
                // Error event is emitted, and it carries a null error when the update itself
                // returned no row.
                changedDirectionOptionsRelay.accept(
                    if (directionDbModel != null && e == null) {
                        sendDirectionFlexibilityChangedStatisticEvent(
                            directionDbModel, source, referringScreen
                        )
                        DirectionEvent.DirectionOptionsChangesEvent.Success(
                            directionId,
                            directionDbModel
                        )
                    } else {
                        DirectionEvent.DirectionOptionsChangesEvent.Error(directionId, e)
                    }
                )
            }
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { error -> Timber.e(error) })
    }

    fun isDirectionChangingFlexibility(directionId: String): Boolean =
        changingOptionsDirectionIds.contains(directionId)

    fun sendDirectionFlexibilityChangedStatisticEvent(
        directionSubscription: DirectionSubscriptionDBModel,
        origin: String,
        referringScreen: String
    ) {
        val directionSubscriptionStatData =
            DirectionSubscriptionStatData.fromDirectionSubscriptionDBModel(directionSubscription)
        // A throwaway task of type 11 keyed by the params hash; it is not added to the tasks
        // repository, and it only feeds the added-direction statistics event with the new
        // flexibility.
        val task = SubscriptionTask(
            11,
            directionSubscriptionStatData.searchParams.hashString,
            origin,
            referringScreen
        )
        statistics.sendToStatisticsDirectionAddedEvent(task, directionSubscriptionStatData)
    }

    @SuppressLint("CheckResult")
    fun removeDirection(
        direction: DirectionSubscriptionDBModel,
        task: SubscriptionTask
    ) {
        // Listeners are told unsubscribing has started before the network call, for both
        // removeDirection entry points.
        relay.accept(SubscriptionTaskDirectionUnsubscribingStartedEvent(task))
        // The token is read once and sent both as the user token and inside the signature params.
        val userToken = deviceDataProvider.token
        network.removeDirectionSubscription(
            userToken,
            direction.directionId,
            SignatureParams(userToken)
        )
            .onErrorResumeNext { checkFor404Error(it) }
            .doOnComplete {
                database.removeDirectionSubscription(direction.directionId)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                task.setChecked(false)
                eventBus.post(SubscriptionTaskSucceedEvent(task))
                // Unlike notifyTaskFinished, the relay is notified before the task is removed and
                // the removal statistics are sent.
                relay.accept(SubscriptionTaskSucceedEvent(task))
                tasksRepository.removeTask(task)
                // Statistics use the direction captured at the call, not the now-deleted database
                // row.
                statistics.sendRemoveDirectionStatisticsEvent(
                    task,
                    direction.parsedSearchParams,
                    direction.minPrice,
                    direction.flexibility
                )
            }, { error ->
                onRemoveDirectionError(error, task)
            })
    }

    /**
     * Shared by the network failure path and by the lookup failure in removeDirection(params,
     * ...).
     */
    fun onRemoveDirectionError(error: Throwable, task: SubscriptionTask) {
        task.setChecked(true)
        eventBus.post(SubscriptionTaskFailedEvent(task, error))
        tasksRepository.removeTask(task)
        relay.accept(SubscriptionTaskFailedEvent(task, error))
        Timber.e(error, "Remove direction subscription")
    }

    fun checkFor404Error(error: Throwable): Completable =
        if ((error as? HttpException)?.code() == 404) {
            //this is correct behavior interpreted as success unsubscribing
            // So complete it and map error to success
            Completable.complete()
        } else {
            // Any non-HTTP error, or an HTTP error with another code, is passed on unchanged and
            // ends in onRemoveDirectionError.
            Completable.error(error)
        }

    fun loadDirectionsSync(): List<DirectionSubscriptionDBModel> = database.getAllDirections()

    fun loadDirectionSync(directionId: String): DirectionSubscriptionDBModel? =
        database.getDirection(directionId)

    fun createDirectionSubscribeParams(
        searchParams: SearchParams,
        minimalPrice: Long,
        price: Int?
    ): DirectionSubscribeParams {
        // The token and marker are read from deviceDataProvider each time this is called, and
        // price may be null when the caller gave none.
        return DirectionSubscribeParams(
            deviceDataProvider.token,
            deviceDataProvider.marker,
            host,
            searchParams,
            minimalPrice,
            price
        )
    }
}
