/*
 * Runs the first-start onboarding as a ViewPager over a fixed list of three pages, with a circle
 * indicator. The page-change listener and the first call to showNextButton keep the Next button's
 * label in step with the page shown. Next moves forward one page, and on the last page it ends the
 * onboarding, as Skip does. Ending it sets the onboardingShown flag, returns RESULT_OK and
 * finishes the activity. PagesAdapter builds each page's views from its Page and Picture data.
 */
package ru.cyvatix.screen.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cyvatix.profile.auth.impl.AuthRouterImpl
import kotlinx.android.synthetic.main.fragment_general_onboarding.*
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentGeneralOnboardingBinding
import ru.cyvatix.base.databinding.OnboardingPictureViewBinding
import ru.cyvatix.base.databinding.ViewOnboardingItemBinding
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.extentions.onSafeClick

/**
 * The general onboarding that OnboardingActivity shows on the app's first start: a page for each of
 * the app's main parts. Next leads through the pages; on the last page, or with Skip, the
 * onboarding is done (AppPreferences.onboardingShown) and the activity closes back to the main
 * screen. Log in opens the auth screen over it.
 */
class OnboardingFragment : BaseFragment() {

    /**
     * The binding's root is returned as the view; the code below reaches its views through the
     * synthetic layout references.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGeneralOnboardingBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is set before the indicator is attached, so the indicator can read the page
        // count.
        viewPager.adapter = PagesAdapter(PAGES)
        circleIndicator.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showNextButton(position)
        })
        // The listener only fires on later page changes, so the label for the page shown now,
        // which may not be 0 after a restore, is set here.
        showNextButton(viewPager.currentItem)
        skipButton.setText(R.string.onboarding_skip)
        loginButton.setText(R.string.onboarding_login)

        nextButton.onSafeClick {
            // With three pages lastIndex is 2: from pages 0 and 1 this moves forward, and from
            // page 2 it ends the onboarding.
            if (viewPager.currentItem < PAGES.lastIndex) viewPager.currentItem += 1 else finishOnboarding()
        }
        skipButton.onSafeClick { finishOnboarding() }
        // Opening the auth screen leaves onboardingShown unset and keeps this activity open
        // underneath.
        loginButton.onSafeClick { AuthRouterImpl(appComponent().appRouter()).openAuthScreen(REFERRING_SCREEN) }
    }

    private fun showNextButton(position: Int) {
        // With three pages, positions 0 and 1 show Next and position 2 shows the start label.
        nextButton.setText(if (position < PAGES.lastIndex) R.string.onboarding_next else R.string.onboarding_start)
    }

    private fun finishOnboarding() {
        // The flag is stored before finishing; InitialFragment checks it on a fresh start and
        // opens the onboarding only while it is false.
        appComponent().appPreferences().onboardingShown.set(true)
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private class Picture(@DrawableRes val image: Int, @StringRes val badge: Int)

    /**
     * isNew defaults to false; in PAGES only the alerts page sets it, and it controls the "new"
     * badge's visibility.
     */
    private class Page(@StringRes val header: Int, @StringRes val message: Int, val pictures: List<Picture>, val isNew: Boolean = false)

    /** A page's views: its header, message and "new" badge, and a picture with its badge for each of its pictures. */
    private class PagesAdapter(private val pages: List<Page>) : PagerAdapter() {

        override fun getCount(): Int = pages.size

        /**
         * instantiateItem returns the page view itself as the key, so an identity check is enough.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            val inflater = LayoutInflater.from(container.context)
            // Each page is a new vertical LinearLayout with the item layout inflated and attached
            // into it; the views are then found by id.
            val pageView = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
            ViewOnboardingItemBinding.inflate(inflater, pageView)
            pageView.findViewById<TextView>(R.id.tvHeader).setText(page.header)
            pageView.findViewById<TextView>(R.id.tvMessage).setText(page.message)
            pageView.findViewById<TextView>(R.id.tvNewBadge).apply {
                setText(R.string.onboarding_new)
                visibility = if (page.isNew) View.VISIBLE else View.GONE
            }
            val images = pageView.findViewById<LinearLayout>(R.id.llImagesContainer)
            // One picture view is added per Picture, in list order; each page in PAGES has exactly
            // one.
            page.pictures.forEach { picture ->
                val pictureView = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
                OnboardingPictureViewBinding.inflate(inflater, pictureView)
                pictureView.findViewById<AppCompatImageView>(R.id.image).setImageResource(picture.image)
                pictureView.findViewById<TextView>(R.id.tvBadge).setText(picture.badge)
                images.addView(pictureView)
            }
            // The pager expects instantiateItem to add the view itself, and destroyItem removes
            // that same view.
            container.addView(pageView)
            return pageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    private companion object {
        const val REFERRING_SCREEN = "onboarding"

        val PAGES = listOf(
            Page(
                R.string.onboarding_flights_header,
                R.string.onboarding_flights_message,
                listOf(Picture(R.drawable.new_plane, R.string.onboarding_flights_badge)),
            ),
            Page(
                R.string.onboarding_hotels_header,
                R.string.onboarding_hotels_message,
                listOf(Picture(R.drawable.hl_ic_dp_hotel, R.string.onboarding_hotels_badge)),
            ),
            Page(
                R.string.onboarding_alerts_header,
                R.string.onboarding_alerts_message,
                listOf(Picture(R.drawable.ic_notification, R.string.onboarding_alerts_badge)),
                isNew = true,
            ),
        )
    }
}
