/*
 * Builds the signed-in user's block in code and ties it to AuthorizedViewModel only while
 * attached. Attaching gets the view model through the hosting ProfileHomeFragment, observes its
 * state forever and asks it to refresh. Detaching removes the observer and drops the reference,
 * and each state is bound straight into the avatar, texts and hint.
 */
package cyvatix.profile.home.auth.authorized

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel

/** The signed-in user's block: avatar, name, the network signed in with, and a hint while the contact details are missing. */
class AuthorizedView(context: Context) : LinearLayout(context) {

    private val avatarView = SimpleDraweeView(context)
    private val nameView = TextView(context).apply { id = R.id.profileHomeUserName }
    private val networkView = TextView(context).apply { id = R.id.profileHomeSocialNetwork }
    private val contactsHintView = TextView(context).apply {
        id = R.id.profileHomeFillContactsHint
        setText(R.string.profile_home_fill_contacts)
    }
    /**
     * Null while detached, so a tap on the hint between a detach and the next attach does nothing.
     */
    private var viewModel: AuthorizedViewModel? = null
    /**
     * Kept as one instance so the exact observer given to observeForever can be removed on detach,
     * since it has no lifecycle to end it.
     */
    private val observer = Observer<AuthorizedViewState> { state -> bind(state) }

    init {
        orientation = VERTICAL
        // As wide as the list: the texts are bound while the list lays the block out, after it was measured empty.
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        val avatarSize = resources.getDimensionPixelSize(R.dimen.profile_home_avatar_size)
        addView(avatarView, LayoutParams(avatarSize, avatarSize))
        addView(nameView)
        addView(networkView)
        addView(contactsHintView)
        contactsHintView.setOnClickListener { viewModel?.onFillContactsClicked() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val viewModel = profileHomeViewModel<AuthorizedViewModel>().also { viewModel = it }
        viewModel.viewState.observeForever(observer)
        // Every attach reads the user again, so the texts reflect the latest stored profile.
        viewModel.onShown()
    }

    override fun onDetachedFromWindow() {
        viewModel?.viewState?.removeObserver(observer)
        viewModel = null
        super.onDetachedFromWindow()
    }

    private fun bind(state: AuthorizedViewState) {
        avatarView.setImageURI(state.avatarUrl)
        nameView.text = state.name
        networkView.text = state.socialNetwork
        // The hint stays visible until both the e-mail and the phone number are non-empty.
        contactsHintView.visibility = if (state.contactsFilled) View.GONE else View.VISIBLE
    }
}
