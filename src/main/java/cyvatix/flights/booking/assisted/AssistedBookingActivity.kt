package cyvatix.flights.booking.assisted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.navigation.AppRouter
import cyvatix.common.navigation.Navigator
import cyvatix.common.navigation.OverlayNavigation
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import cyvatix.flights.booking.assisted.domain.model.AssistedBookingInitParams
import cyvatix.flights.booking.assisted.booking.BookingFragment
import java.util.UUID
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.activity.BaseActivity

/**
 * Hosts the booking of one offer: it opens the booking form (which opens the order), then its
 * screens open one over another through the app's router, which acts on this activity while it is
 * in front.
 */
class AssistedBookingActivity : BaseActivity() {

    override val snackbarHolderId: Int = R.id.assistedBookingContainer

    private val appRouter: AppRouter
        get() = (application as TravelApp).appRouter

    private val navigator = Navigator(overlayNavigation = OverlayNavigation(R.id.assistedBookingContainer))

    /** Kept while the activity is recreated, so the order and the user's choices stay. */
    internal val component: AssistedBookingComponent by NonConfigurationInstanceLazy<AssistedBookingComponent>(
        {
            val params = checkNotNull(initParams.remove(intent.getStringExtra(EXTRA_PARAMS_KEY))) { "No booking to open" }
            AssistedBookingComponent(params, application, AppComponent.get(), appRouter)
        },
        viewModels<NonConfigurationInstanceHolder<AssistedBookingComponent>>()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assisted_booking)
        attachRouter()
        if (savedInstanceState == null) appRouter.openOverlay(BookingFragment(), animated = false)
    }

    /** The bank's 3-D Secure page returns here (the manifest's link to THREE_DS_REDIRECT_URL). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.dataString?.let(component.returns::accept)
    }

    override fun onResume() {
        super.onResume()
        attachRouter()
    }

    override fun onDestroy() {
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    /** Back closes the top screen; from the first one it leaves the booking. */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (appRouter.overlayBackStackSize() == 0 || !appRouter.back()) super.onBackPressed()
    }

    private fun attachRouter() {
        appRouter.navigator = navigator
        appRouter.attachActivity(this)
    }

    companion object {
        private const val EXTRA_PARAMS_KEY = "assisted_booking_params_key"

        /** The offers on their way to a starting activity (the params are not parcelable). */
        private val initParams = mutableMapOf<String?, AssistedBookingInitParams>()

        fun createIntent(context: Context, params: AssistedBookingInitParams): Intent {
            val key = UUID.randomUUID().toString()
            initParams[key] = params
            return Intent(context, AssistedBookingActivity::class.java).putExtra(EXTRA_PARAMS_KEY, key)
        }
    }
}
