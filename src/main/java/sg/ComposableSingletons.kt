/*
 * Preview wrapper that renders the screen with no-op buttons and no loading, and shows a short
 * toast with the URL of any tapped disclaimer link.
 */
package sg

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
private fun AccountCreationPreview() {
    val context = LocalContext.current

    AccountCreationScreen(
        onBackClick = {},
        continueWithGoogleClick = {},
        continueWithAppleClick = {},
        continueWithPhoneOrEmailClick = {},
        onLinkClick = { url -> Toast.makeText(context, url, Toast.LENGTH_SHORT).show() },
        isLoading = false
    )
}
