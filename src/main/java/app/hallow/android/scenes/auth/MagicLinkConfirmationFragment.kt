/*
 * Hosts a Compose screen confirming that a sign-in link was sent to the email held in the
 * navigation arguments. The screen receives three actions: switching to password entry with the
 * same email and isNew values, opening Intercom for help, or popping the back stack. The screen
 * view and both taps are tracked with the isNew value.
 */
package app.hallow.android.scenes.auth

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.safeNavigate
import adapters.trackEventWithValues
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import dagger.Lazy
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import me.MagicLinkConfirmationFragmentArgs
import me.MagicLinkConfirmationScreen

/**
 * Shown after a magic link has been sent. Offers signing in with a password instead, opening
 * Intercom for help, or going back.
 */
class MagicLinkConfirmationFragment : BaseComposeFragment(NavigationBarVisibility.HIDDEN) {

    /**
     * Wrapped in dagger Lazy, so the Intercom instance is resolved on the first help tap rather
     * than at injection.
     */
    @Inject
    lateinit var intercom: Lazy<Intercom>

    private val linkViewModel: MagicLinkConfirmationFragmentArgs by navArgs()

    /**
     * Accepts every deeplink except onboarding ones, the reverse of the rule in
     * PasswordInputFragment.
     */
    override fun canHandleDeeplink(deeplink: Deeplink): Boolean {
        return deeplink.route != Route.ONBOARDING
    }

    @Composable
    override fun Compose() {
        MagicLinkConfirmationScreen(
                linkViewModel.email,
                {
                    trackEventWithValues("Tapped Use Password Instead", "is_new" to linkViewModel.isNew)
                    // isNew is passed on unchanged, so the password screen chooses between sign-in
                    // and account creation from the same flag.
                    val directions = PasswordDirections.toPasswordInput(linkViewModel.isNew, linkViewModel.email)
                    findNavController().safeNavigate(directions)
                },
                {
                    trackEventWithValues("Tapped Magic Link Help", "is_new" to linkViewModel.isNew)
                    intercom.get().present()
                },
                ::popBackStack,
                true,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackEventWithValues(
                "Viewed Screen",
                "screen_name" to "magic_link_confirmation",
                "is_new" to linkViewModel.isNew,
        )
    }
}
