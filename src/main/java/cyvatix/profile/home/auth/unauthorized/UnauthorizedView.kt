/*
 * Shows the sign-in prompt and button, and sets the click handler on each attach, once the view
 * can reach its ProfileHomeFragment and the view model from it.
 */
package cyvatix.profile.home.auth.unauthorized

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import cyvatix.profile.R
import cyvatix.profile.home.profileHomeViewModel

/** The block shown while nobody is signed in: why to sign in, and the sign-in button. */
class UnauthorizedView(context: Context) : LinearLayout(context) {

    private val loginButton = Button(context).apply {
        id = R.id.profileHomeLoginButton
        setText(R.string.profile_home_login)
    }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { setText(R.string.profile_home_login_prompt) })
        addView(loginButton)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up here and not in init, because FragmentManager.findFragment needs the view to
        // sit inside the fragment's view hierarchy.
        val viewModel = profileHomeViewModel<UnauthorizedViewModel>()
        loginButton.setOnClickListener { viewModel.onLoginClicked() }
    }
}
