package app.hallow.android.scenes.settings.imageselection

import android.net.Uri
import app.hallow.android.models.Avatar

/** What ImageSelectionViewModel posts once the chosen image is saved. */
sealed interface ImageSelectionResult {
    data class ProfilePictureSelected(val uri: Uri) : ImageSelectionResult

    data class AvatarSelected(val avatar: Avatar) : ImageSelectionResult
}
