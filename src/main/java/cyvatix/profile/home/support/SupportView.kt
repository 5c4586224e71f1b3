/*
 * Renders the support block from SupportViewModel.state. On attach it wires the login and
 * find-ticket taps, subscribes so every State rebuilds the contact rows and sets the FAQ texts and
 * row visibility, and only then asks the view model to load. Each part appears as its result
 * arrives. On detach it disposes the subscription, and every attach starts a new load.
 */
package cyvatix.profile.home.support

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** The support block: a row per contact, the FAQ's size and quick categories, find-ticket and login rows. */
class SupportView(context: Context) : LinearLayout(context) {

    /**
     * Starts as an already-disposed handle, so disposing on detach is harmless before any
     * subscription.
     */
    private var stateDisposable: Disposable = Disposables.disposed()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_profile_support, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = profileHomeViewModel<SupportViewModel>()
        val contacts = findViewById<LinearLayout>(R.id.supportContactsContainer)
        val faqCount = findViewById<TextView>(R.id.supportFaqCountView)
        val faqCategories = findViewById<TextView>(R.id.supportFaqCategoriesView)
        val findTicket = findViewById<View>(R.id.supportFindTicketView)
        val login = findViewById<View>(R.id.supportLoginView)
        login.setOnClickListener { viewModel.onLoginClicked() }
        findTicket.setOnClickListener { viewModel.onFindTicketClicked() }
        // Subscribed before load(), so the initial empty state and every later update reach the
        // view.
        stateDisposable = viewModel.state.subscribe { state ->
            contacts.removeAllViews()
            state.contacts.forEach { contact ->
                contacts.addView(TextView(context).apply {
                    val name = context.getString(contact.type.title())
                    // A recommended contact has its name placed in a format string; otherwise the
                    // plain name is shown.
                    text = if (contact.recommended) context.getString(R.string.profile_support_recommended, name) else name
                    // setPadding takes pixels, so each row gets 40 px on all sides whatever the
                    // screen density.
                    setPadding(PADDING, PADDING, PADDING, PADDING)
                    setOnClickListener { viewModel.onContactClicked(contact) }
                })
            }
            // Hidden while the count is null, meaning not loaded yet or failed to load.
            faqCount.visibility = if (state.faqCount == null) GONE else VISIBLE
            faqCount.text = state.faqCount?.let { context.getString(R.string.profile_support_faq_count, it) }
            faqCategories.visibility = if (state.quickFaqCategories.isEmpty()) GONE else VISIBLE
            // Titles are joined with " · ", for example ["Refunds", "Baggage"] gives "Refunds ·
            // Baggage".
            faqCategories.text = state.quickFaqCategories.joinToString(" · ")
            findTicket.visibility = if (state.findTicketVisible) VISIBLE else GONE
            login.visibility = if (state.loginVisible) VISIBLE else GONE
        }
        // Called after subscribing; load() cancels any earlier requests before starting new ones.
        viewModel.load()
    }

    override fun onDetachedFromWindow() {
        stateDisposable.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Maps each contact type to the string resource for its name.
     */
    private fun ContactModel.Type.title() = when (this) {
        ContactModel.Type.EMAIL -> R.string.profile_support_email
        ContactModel.Type.VK -> R.string.vkontakte
        ContactModel.Type.FACEBOOK -> R.string.facebook
    }

    private companion object {
        const val PADDING = 40
    }
}
