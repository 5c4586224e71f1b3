/*
 * Drives the real MainActivity under Robolectric through the Info tab's profile home. It checks
 * what a guest and a signed-in user see and where each tap leads: the sign-in overlay, all
 * documents, the back stack across tabs, the license link, the version line, the document form,
 * the contact details screen and social sign-in. Each test opens the tab by setting the bottom
 * bar's selected item, and idles the main looper after every action so that posted fragment
 * transactions and navigation run before the asserts. Tests that touch the network or global host
 * settings swap the IO scheduler for a trampoline and restore these globals in a finally block.
 */
package cyvatix.profile.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.LoginManager
import com.landafen.stubserver.StubServer
import cyvatix.profile.ProfileFeatureComponent
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import cyvatix.profile.R
import cyvatix.profile.auth.impl.ui.AuthFragment
import cyvatix.profile.home.ProfileHomeAdapter.ViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import ru.cyvatix.api.LicenseUrlProvider
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.di.AppComponent
import ru.cyvatix.networkmock.MockHostParams
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.navigation.appInfoTab
import ru.cyvatix.navigation.searchTab
import ru.cyvatix.screen.contacts.ContactsFragment
import ru.cyvatix.screen.documents.DocumentCreationActivity
import ru.cyvatix.screen.documents.view.DocumentsFragment
import ru.cyvatix.ui.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class ProfileHomeFromStartTest {

    @Test
    fun `the Info tab opens the profile home, whose sign-in block opens the sign-in screen`() {
        // setup() takes the activity through create, start and resume, so the bottom bar exists
        // and can take the tab switch.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        // Fragment transactions and navigation are posted to the main looper and only run once it
        // is idled. Asserting before this would still see the old tab.
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.profileHomeList)
        val adapter = list.adapter!!
        // A guest sees the sign-in block followed by settings, contact-us, other and information,
        // compared by view type id in adapter order.
        assertEquals(
            listOf(ViewType.UNAUTHORIZED, ViewType.SETTINGS, ViewType.CONTACT_US, ViewType.OTHER, ViewType.INFORMATION).map { it.id },
            (0 until adapter.itemCount).map(adapter::getItemViewType),
        )
        // The logout button is hidden for a guest.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.profileHomeLogoutButton).visibility)

        // The login button is looked up inside the list because it lives in the unauthorized row's
        // view.
        list.findViewById<Button>(R.id.profileHomeLoginButton).performClick()
        ShadowLooper.idleMainLooper()
        // The sign-in screen opens as an overlay on the app router rather than as a new activity.
        assertTrue(activity.appRouter.currentOverlay() is AuthFragment)

        // RecyclerView only binds rows that are laid out. The list is therefore scrolled to its
        // last row, the information block, before the license view is looked up.
        list.scrollToPosition(adapter.itemCount - 1)
        ShadowLooper.idleMainLooper()
        list.findViewById<View>(R.id.informationLicenseView).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        // The tap must start a VIEW intent whose data is exactly the url from LicenseUrlProvider.
        // Action and data are compared as one pair so that a failure shows both.
        assertEquals(Intent.ACTION_VIEW to LicenseUrlProvider(activity.application).getLicenseUrl(), browser.action to browser.dataString)
    }

    @Test
    fun `a signed-in user's documents block opens all the documents in the profile`() {
        // Saving a profile before the activity is built makes the home start in the signed-in
        // state. The second argument names the social network.
        ProfileFeatureComponent.get().profileStorage.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.profileHomeLogoutButton).visibility)

        activity.findViewById<Button>(R.id.profileHomeAllDocuments).performClick()
        ShadowLooper.idleMainLooper()
        // The nav controller comes from the profile feature's holder. The !! fails the test if no
        // controller is registered.
        val navController = ProfileFeatureComponent.get().navControllerHolder.findNavController()!!
        assertEquals(R.id.allDocumentsFragment, navController.currentDestination?.id)
        // DocumentsFragment may sit inside nested child fragment managers. Every fragment is
        // therefore expanded through descendants, and one resumed DocumentsFragment must be found.
        assertTrue(activity.supportFragmentManager.fragments.flatMap(::descendants).any { it is DocumentsFragment && it.isResumed })
    }

    @Test
    fun `Back on all the documents comes back to the profile home, and Back there leaves the Info tab`() {
        ProfileFeatureComponent.get().profileStorage.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()
        activity.findViewById<Button>(R.id.profileHomeAllDocuments).performClick()
        ShadowLooper.idleMainLooper()

        // The first Back pops all documents inside the profile's own navigation and leaves the
        // Info tab selected.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.profileHomeFragment, ProfileFeatureComponent.get().navControllerHolder.findNavController()!!.currentDestination?.id)
        assertEquals(appInfoTab, activity.appRouter.navigator?.tabsNavigation?.currentTab())
        // The second Back, with nothing left to pop on the profile home, moves from the Info tab
        // to the search tab.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(searchTab, activity.appRouter.navigator?.tabsNavigation?.currentTab())
    }

    @Test
    fun `the information block's version line gives the app's name and version`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(R.id.profileHomeList)
        // Scrolling to the last row binds the information block so that its version view can be
        // found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        ShadowLooper.idleMainLooper()
        assertEquals("Landafen 1.0", list.findViewById<TextView>(R.id.informationVersionView).text.toString())
    }

    @Test
    fun `a document saved in the form that the documents block opens shows in the block once the profile home is back`() {
        // A stub HTTP server answers the account's document requests.
        val server = StubServer().start()
        // With the IO scheduler replaced by a trampoline, network and storage work runs on the
        // test thread. Results are therefore in place once the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            MockHostParams.hostsMap = mapOf("account.flights-app.example/v1/profile/{user}/documents" to server.url.removePrefix("http://").trimEnd('/'))
            // Rerouting only applies while this flag is on. The finally block switches it back
            // off.
            MockHostParams.shouldMockHost = true
            ProfileFeatureComponent.get().profileStorage.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            main.get().findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
            ShadowLooper.idleMainLooper()
            main.get().findViewById<Button>(R.id.profileHomeAddDocument).performClick()
            // The add-document tap starts DocumentCreationActivity. The test builds that activity
            // from the exact intent main started, so the form gets the extras the block sent.
            val form = Robolectric.buildActivity(DocumentCreationActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
            // Main is paused and stopped, as it would be when the form covers it, so it can be
            // resumed later.
            main.pause().stop()
            ShadowLooper.idleMainLooper()
            // Fills in the fields the save needs: first and last name, birthday, document number
            // and document date in dd.MM.yyyy form.
            mapOf(R.id.etFirstName to "Anna", R.id.etLastName to "Orlova", R.id.etBirthday to "01.02.1990", R.id.etDocumentNumber to "C01X00T47", R.id.etDocumentDate to "01.01.2035")
                .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            form.findViewById<View>(R.id.btnSave).performClick()
            ShadowLooper.idleMainLooper()
            // A finishing form means the save was accepted and the form closed itself.
            assertTrue(form.isFinishing)

            // Restarting and resuming main brings the profile home back, and that is where it must
            // pick up the new document.
            main.restart().resume()
            ShadowLooper.idleMainLooper()
            val rows = main.get().findViewById<ViewGroup>(R.id.profileHomeDocumentsList)
            // Each row's first child is its text view. The one saved document reads as name,
            // document kind and number.
            assertEquals(listOf("Anna Orlova, Travel document, C01X00T47"), (0 until rows.childCount).map { ((rows.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() })
        } finally {
            MockHostParams.shouldMockHost = false
            RxJavaPlugins.reset()
            server.stop()
        }
    }

    @Test
    fun `a signed-in user fills in the contact details from the profile home, and the hint goes`() {
        ProfileFeatureComponent.get().profileStorage.saveProfile(Profile("42", name = "Alex Morgan"), "vk")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
        ShadowLooper.idleMainLooper()
        // The fill-contacts hint shows for this signed-in user before any contact details are
        // saved.
        val hint = activity.findViewById<View>(R.id.profileHomeFillContactsHint)
        assertEquals(View.VISIBLE, hint.visibility)

        hint.performClick()
        ShadowLooper.idleMainLooper()
        // The cast fails the test if the overlay is anything other than the contacts screen.
        val contacts = activity.appRouter.currentOverlay() as ContactsFragment
        contacts.requireView().findViewById<EditText>(R.id.contactsEmailInput).setText("alex@example.com")
        contacts.requireView().findViewById<EditText>(R.id.contactsPhoneInput).setText("+44 20 7946 0000")
        contacts.requireView().findViewById<View>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()

        // Saving closes the contacts overlay.
        assertEquals(null, activity.appRouter.currentOverlay())
        val preferences = AppComponent.get().appPreferences()
        // The email and phone are stored in the app preferences exactly as typed.
        assertEquals("alex@example.com" to "+44 20 7946 0000", preferences.contactEmail.get() to preferences.contactPhoneNumber.get())
        // The same hint view looked up earlier is now hidden, so the home updated its existing
        // views after the save.
        assertEquals(View.GONE, hint.visibility)
    }

    @Test
    fun `signing in with a social network on the sign-in screen shows the signed-in user's blocks`() {
        // The trampolined IO scheduler makes the login request complete synchronously once the
        // result is delivered.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.findViewById<BottomBar>(R.id.bottomBar).selectedItemId = R.id.bb_appinfo_tab
            ShadowLooper.idleMainLooper()
            activity.findViewById<Button>(R.id.profileHomeLoginButton).performClick()
            ShadowLooper.idleMainLooper()

            // The social sign-in buttons are found by tag, and "facebook" picks the Facebook one.
            activity.findViewById<View>(android.R.id.content).findViewWithTag<Button>("facebook").performClick()
            // The Facebook button starts a login activity for result, and the test then answers it
            // itself.
            val login = shadowOf(activity).nextStartedActivityForResult
            // The result carries the token, user id and name under LoginManager's extra keys, as a
            // successful login returns them.
            shadowOf(activity).receiveResult(
                login.intent, Activity.RESULT_OK,
                Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_USER_ID, "42")
                    .putExtra(LoginManager.EXTRA_NAME, "Ann Lee"),
            )
            ShadowLooper.idleMainLooper()

            // A successful login closes the sign-in overlay.
            assertEquals(null, activity.appRouter.currentOverlay())
            // The profile storage records which network was used and the name taken from the
            // result.
            assertEquals("facebook" to "Ann Lee", ProfileFeatureComponent.get().profileStorage.let { it.socialNetwork to it.profile.name })
            // The first home row switches from the unauthorized block to the authorized one.
            assertEquals(ViewType.AUTHORIZED.id, activity.findViewById<RecyclerView>(R.id.profileHomeList).adapter!!.getItemViewType(0))
        } finally {
            RxJavaPlugins.reset()
        }
    }

    /**
     * Returns the fragment followed by all its nested children, depth-first, recursing through
     * each child fragment manager.
     */
    private fun descendants(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::descendants)
}
