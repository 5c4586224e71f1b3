/*
 * Lists what the guide's graph needs from outside; FindTicketComponent takes an implementation as
 * its component dependency, and these values become injectable into FindTicketModule and the view
 * models.
 */
package cyvatix.profile.findticket.di

import android.content.SharedPreferences
import android.content.res.Resources
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.utils.resources.StringProvider
import cyvatix.common.database.feature.profile.findticket.FindTicketDatabase
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import okhttp3.OkHttpClient
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

/** What the find-ticket guide takes from the profile feature (ProfileFeatureComponent hands it in). */
interface FindTicketDependencies {
    val appBuildInfo: AppBuildInfo
    val appRouter: AppRouter
    val deviceDataProvider: DeviceDataProvider
    val feedbackEmailComposer: FeedbackEmailComposer
    /**
     * Source of the session-log, final-instruction and contact-support-history DAOs that
     * FindTicketModule wraps.
     */
    val findTicketDatabase: FindTicketDatabase
    val okHttpClient: OkHttpClient
    val profileStorage: ProfileStorage
    /**
     * Used to read the service host string.
     */
    val resources: Resources
    val sharedPreferences: SharedPreferences
    val statisticsTracker: StatisticsTracker
    val stringProvider: StringProvider
}
