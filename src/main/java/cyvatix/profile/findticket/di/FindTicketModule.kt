/*
 * Binds the guide's data layer: three services share one host string and the injected
 * OkHttpClient, repositories wrap those services and the DAOs of FindTicketDatabase, and the use
 * cases and statistics tracker are built on those repositories. Only the navigation holder and the
 * event-logs repository are FindTicketScope; every other provider makes a new object on each
 * injection, so any state those objects hold lives no longer than whatever received them.
 */
package cyvatix.profile.findticket.di

import android.content.SharedPreferences
import android.content.res.Resources
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.profile.common.data.FindTicketContactSupportHistoryRepositoryImpl
import cyvatix.profile.common.domain.FindTicketContactSupportHistoryRepository
import cyvatix.profile.common.navigation.NavigationHolder
import cyvatix.profile.common.navigation.OpenContactDelegate
import cyvatix.profile.findticket.R
import cyvatix.profile.findticket.data.datasource.EventLogDescriptionDataSource
import cyvatix.profile.findticket.data.repository.BookingsInfoRepositoryImpl
import cyvatix.profile.findticket.data.repository.ContactSupportRepositoryImpl
import cyvatix.profile.findticket.data.repository.EventLogsRepositoryImpl
import cyvatix.profile.findticket.data.repository.FinalInstructionRepositoryImpl
import cyvatix.profile.findticket.data.repository.GatesRepositoryImpl
import cyvatix.profile.findticket.data.service.BookingsInfoService
import cyvatix.profile.findticket.data.service.ContactSupportService
import cyvatix.profile.findticket.data.service.PartnersInfoService
import cyvatix.profile.findticket.domain.repository.ContactSupportRepository
import cyvatix.profile.findticket.domain.repository.EventLogsRepository
import cyvatix.profile.findticket.domain.repository.FinalInstructionRepository
import cyvatix.profile.findticket.domain.repository.GatesRepository
import cyvatix.profile.findticket.domain.usecase.AssembleInstructionUseCase
import cyvatix.profile.findticket.domain.usecase.CheckSingleBookingUseCase
import cyvatix.profile.findticket.domain.usecase.GenerateInstructionUseCase
import cyvatix.profile.findticket.domain.usecase.GetGateBookingsInfoUseCase
import cyvatix.profile.findticket.domain.usecase.GetGatesInfoUseCase
import cyvatix.profile.findticket.domain.usecase.GetPreviousInstructionUseCase
import cyvatix.profile.findticket.statistics.FindTicketStatisticsTracker
import cyvatix.profile.findticket.ui.FindTicketRouter
import cyvatix.profile.flightsbookinginfo.data.FlightsBookingInfoRepositoryImpl
import cyvatix.profile.flightsbookinginfo.domain.repository.FlightsBookingInfoRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import ru.cyvatix.repositories.date.LocalDateRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/** The guide's navigation, its services (host string find_ticket_service_host), repositories and use cases. */
@Module
class FindTicketModule {

    /** The guide's own NavController holder: its host sets the guide's controller there. */
    @Provides
    @FindTicketScope
    fun navigationHolder(): NavigationHolder = NavigationHolder()

    /**
     * Not scoped: each view model gets its own router, but all of them share the scoped navigation
     * holder and so drive the same NavController.
     */
    @Provides
    fun router(navigationHolder: NavigationHolder, appRouter: AppRouter, contactDelegate: OpenContactDelegate): FindTicketRouter =
        FindTicketRouter(navigationHolder, appRouter, contactDelegate)

    /**
     * Reads the host from resources each time a service is made; all three services use this same
     * string resource.
     */
    @Provides
    fun partnersInfoService(resources: Resources, okHttpClient: OkHttpClient): PartnersInfoService =
        PartnersInfoService.create(resources.getString(R.string.find_ticket_service_host), okHttpClient)

    @Provides
    fun bookingsInfoService(resources: Resources, okHttpClient: OkHttpClient): BookingsInfoService =
        BookingsInfoService.create(resources.getString(R.string.find_ticket_service_host), okHttpClient)

    @Provides
    fun contactSupportService(resources: Resources, okHttpClient: OkHttpClient): ContactSupportService =
        ContactSupportService.create(resources.getString(R.string.find_ticket_service_host), okHttpClient)

    /**
     * GatesRepository is bound here to the partners-info service, so seller lists come from that
     * service.
     */
    @Provides
    fun gatesRepository(service: PartnersInfoService): GatesRepository = GatesRepositoryImpl(service)

    /**
     * Provided under its implementation type rather than an interface; GetGateBookingsInfoUseCase
     * asks for BookingsInfoRepositoryImpl, so a changed binding must keep that type.
     */
    @Provides
    fun bookingsInfoRepository(service: BookingsInfoService, deviceDataProvider: DeviceDataProvider): BookingsInfoRepositoryImpl =
        BookingsInfoRepositoryImpl(service, deviceDataProvider)

    /** One per guide: it holds the session id that every step logs under. */
    @Provides
    @FindTicketScope
    fun eventLogsRepository(database: FindTicketDatabase, stringProvider: StringProvider, appBuildInfo: AppBuildInfo): EventLogsRepository =
        EventLogsRepositoryImpl(database.sessionEventLogDao(), EventLogDescriptionDataSource(stringProvider, appBuildInfo))

    /**
     * Unscoped: each injection wraps finalInstructionDao in a new repository, so
     * generateInstruction, assembleInstruction, getPreviousInstruction and the statistics tracker
     * each receive their own.
     */
    @Provides
    fun finalInstructionRepository(database: FindTicketDatabase): FinalInstructionRepository =
        FinalInstructionRepositoryImpl(database.finalInstructionDao())

    /**
     * In this module only getPreviousInstruction takes this history.
     */
    @Provides
    fun contactSupportHistoryRepository(database: FindTicketDatabase): FindTicketContactSupportHistoryRepository =
        FindTicketContactSupportHistoryRepositoryImpl(database.contactSupportHistoryDao())

    /**
     * Combines the contact-support service with device data and the stored profile.
     */
    @Provides
    fun contactSupportRepository(
        service: ContactSupportService,
        deviceDataProvider: DeviceDataProvider,
        profileStorage: ProfileStorage,
    ): ContactSupportRepository = ContactSupportRepositoryImpl(service, deviceDataProvider, profileStorage)

    /**
     * Backed by the SharedPreferences from FindTicketDependencies.
     */
    @Provides
    fun flightsBookingInfoRepository(preferences: SharedPreferences): FlightsBookingInfoRepository =
        FlightsBookingInfoRepositoryImpl(preferences)

    /**
     * Use-case providers declare no return type, so each binds the constructed class itself.
     */
    @Provides
    fun getGatesInfo(gatesRepository: GatesRepository) = GetGatesInfoUseCase(gatesRepository)

    @Provides
    fun getGateBookingsInfo(repository: BookingsInfoRepositoryImpl) = GetGateBookingsInfoUseCase(repository)

    /**
     * Each call makes a new CheckSingleBookingUseCase; generateInstruction receives one through
     * its own parameter.
     */
    @Provides
    fun checkSingleBooking(dates: LocalDateRepository, eventLogs: EventLogsRepository, profileStorage: ProfileStorage) =
        CheckSingleBookingUseCase(dates, eventLogs, profileStorage)

    /**
     * Gets the same scoped event-logs repository as the screens' logger, so it sees the same
     * current session the screens log into.
     */
    @Provides
    fun generateInstruction(
        gatesRepository: GatesRepository,
        dates: LocalDateRepository,
        profileStorage: ProfileStorage,
        eventLogs: EventLogsRepository,
        instructions: FinalInstructionRepository,
        checkSingleBooking: CheckSingleBookingUseCase,
    ) = GenerateInstructionUseCase(gatesRepository, dates, profileStorage, eventLogs, instructions, checkSingleBooking)

    /**
     * Joins saved instructions with seller data from the gates repository.
     */
    @Provides
    fun assembleInstruction(instructions: FinalInstructionRepository, gatesRepository: GatesRepository) =
        AssembleInstructionUseCase(instructions, gatesRepository)

    @Provides
    fun getPreviousInstruction(
        profileStorage: ProfileStorage,
        instructions: FinalInstructionRepository,
        dates: LocalDateRepository,
        history: FindTicketContactSupportHistoryRepository,
    ) = GetPreviousInstructionUseCase(profileStorage, instructions, dates, history)

    /**
     * Wraps the app-wide StatisticsTracker with profile, session-log and instruction data;
     * FindTicketFeatureViewModel sends Showed and Closed through it.
     */
    @Provides
    fun statisticsTracker(
        statisticsTracker: StatisticsTracker,
        profileStorage: ProfileStorage,
        eventLogs: EventLogsRepository,
        instructions: FinalInstructionRepository,
    ) = FindTicketStatisticsTracker(statisticsTracker, profileStorage, eventLogs, instructions)
}
