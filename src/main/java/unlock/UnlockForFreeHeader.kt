package unlock

import androidx.compose.ui.unit.dp
import app.hallow.android.R
import welcomeback.WelcomeBackScreenState

// The unlock-for-free dialog's header: the content image the dialog was opened with, shown at the
// welcome-back dialog's image size.
val WelcomeBackScreenState.headerImage get() = imageUrl
val WelcomeBackScreenState.headerPlaceholder get() = R.drawable.unlock_header_placeholder
val WelcomeBackScreenState.headerSize get() = 240.dp
