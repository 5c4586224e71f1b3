/*
 * A container fragment for sign-in. Its view is a single FrameLayout, into which a LoginFragment
 * for the referring screen is placed on first creation. It passes activity results on to its child
 * fragments. Its arguments carry the referring screen and the primary feature, and both are
 * written by create.
 */
package cyvatix.profile.auth.impl.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import cyvatix.profile.auth.api.AuthPrimaryFeature
import cyvatix.profile.auth.impl.LoginFragment
import ru.cyvatix.base.R

/**
 * The sign-in overlay: it holds the social LoginFragment for the screen it was opened from.
 */
class AuthFragment : Fragment() {

    val referringScreen: String
        get() = requireArguments().getString(ARG_REFERRING_SCREEN).orEmpty()

    /**
     * Throws if the argument is missing, because the cast is to a non-null type.
     */
    val feature: AuthPrimaryFeature
        get() = requireArguments().getSerializable(ARG_FEATURE) as AuthPrimaryFeature

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.authLoginContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only without saved state: after re-creation the fragment manager restores the
        // existing LoginFragment, and replacing it would throw the restored one away.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.authLoginContainer, LoginFragment.create(referringScreen))
                .commitNow()
        }
    }

    /** The social networks' login results reach the login screen inside. */
    @Deprecated("Social SDKs deliver their results through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is sent to every child fragment; the LoginFragment turns it into an action
        // for its presenter.
        childFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    companion object {
        private const val ARG_REFERRING_SCREEN = "referring_screen"
        private const val ARG_FEATURE = "feature"

        fun create(referringScreen: String, feature: AuthPrimaryFeature): AuthFragment =
            AuthFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REFERRING_SCREEN, referringScreen)
                    putSerializable(ARG_FEATURE, feature)
                }
            }
    }
}
