/*
 * Provides ready-made composable lambdas: one that draws nothing, one that draws the welcome title
 * and description, and a private one that shows LaunchWelcomeScreen with fixed inputs. The lambdas
 * are stored in vals, so each access returns the same instance.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import theme.HallowTheme

object OnboardingComposables {
    val emptyLambda: @Composable () -> Unit = {
        emptyContent()
    }

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        welcomeContent()
    }

    private val buttonLambda: @Composable () -> Unit = {
        buttonsContent()
    }

    @Composable
    private fun buttonsContent() {

        // Fixed inputs: logged in, empty name, no help action, not loading; every click listener
        // is an empty function, so taps change nothing.
        LaunchWelcomeScreen(
            isLoggedIn = true,
            loginClickListener = ::noOpAction1,
            signUpClickListener = ::noOpAction2,
            continueGuestClickListener = ::noOpAction3,
            appleAuthClickListener = ::noOpAction4,
            onNameChangeCallback = ::onTextChanged,
            name = "",
            helpClickListener = null,
            isLoading = false
        )
    }

    private fun noOpAction1() { }

    private fun noOpAction2() { }

    private fun noOpAction3() { }

    private fun noOpAction4() { }

    /**
     * Typed text is discarded, so the screen keeps the empty name it was given.
     */
    private fun onTextChanged(text: String) { }

    @Composable
    private fun emptyContent() = Unit

    @Composable
    private fun AnimatedVisibilityScope.welcomeContent() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // headerTop spacing places the title below the top edge.
            Spacer(modifier = Modifier.height(HallowTheme.spacing.headerTop))

            Text(
                text = stringResource(R.string.long_onboarding_welcome_title),
                style = HallowTheme.typography.title,
                color = HallowTheme.colors.primaryText
            )

            // Two textGap spacers in a row give twice that gap between title and description.
            Spacer(modifier = Modifier.height(HallowTheme.spacing.textGap))
            Spacer(modifier = Modifier.height(HallowTheme.spacing.textGap))

            Text(
                text = stringResource(R.string.long_onboarding_welcome_description),
                style = HallowTheme.typography.body,
                color = HallowTheme.colors.primaryText
            )
        }
    }
}
