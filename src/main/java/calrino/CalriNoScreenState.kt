/*
 * Holds one editable profile screen: name and bio fields, a saved image and colour, and pending
 * avatar or custom-image picks not yet saved, plus flags for saving, uploading and field errors.
 * resolvedImageUrl and resolvedColor give pending picks priority over saved values and are
 * computed once per instance, so each copy recomputes them. toBundle and fromBundle carry only the
 * id, text, image URL, colours and pending picks across a Bundle. Avatars, errorInfo and every
 * flag return to their defaults after a round trip.
 */
package calrino

import android.net.Uri
import android.os.Bundle
import adapters.BundleUtils
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.os.bundleOf
import app.hallow.android.models.Avatar
import components.ErrorInfo

data class CalriNoScreenState(
    val id: Int = 0,
    val nameTextFieldState: TextFieldState = TextFieldState(),
    val bioTextFieldState: TextFieldState = TextFieldState(),
    val imageUrl: String = "",
    val backgroundColor: Color? = null,
    val avatars: List<Avatar> = listOf(),
    val isImageSelectionScreenVisible: Boolean = false,
    val pendingColor: Color? = null,
    val pendingSelectedAvatarId: Long? = null,
    val pendingSelectedImageUri: Uri? = null,
    val isSaving: Boolean = false,
    val isSaveComplete: Boolean = false,
    val isUploading: Boolean = false,
    val isUploadComplete: Boolean = false,
    val errorInfo: ErrorInfo? = null,
    val isBioTooLongErrorShown: Boolean = false,
    val isNameRequiredErrorShown: Boolean = false,
    val isNameTooLongErrorShown: Boolean = false,
) {

    // Pending custom image first, then the pending avatar's image, then the saved image
    val resolvedImageUrl: String = pendingSelectedImageUri?.toString()
        ?: avatars.find { it.id == pendingSelectedAvatarId }?.url
        ?: this.imageUrl

    /**
     * Unlike the image URL, an avatar id missing from avatars gives null here instead of falling
     * back. Example: pending avatar 5 with an empty avatars list gives a null colour but the saved
     * imageUrl.
     */
    val resolvedColor: Color? = if (pendingSelectedAvatarId != null) {
        avatars.find { it.id == pendingSelectedAvatarId }?.color
    } else if (pendingSelectedImageUri != null) {
        pendingColor
    } else {
        this.backgroundColor
    }

    init {
        // check throws IllegalStateException on construction, including copy, so setting one
        // pending pick must clear the other in the same copy.
        check(pendingSelectedAvatarId == null || pendingSelectedImageUri == null) {
            "Cannot have both an avatar selected and a custom image"
        }
    }

    /**
     * Colours go in as ARGB ints, and each optional value is put only when non-null, so its
     * absence is what fromBundle reads back as null.
     */
    fun toBundle(): Bundle = bundleOf(
        "id" to id,
        "name" to nameTextFieldState.text.toString(),
        "bio" to bioTextFieldState.text.toString(),
        "imageUrl" to imageUrl
    ).apply {
        backgroundColor?.let {
            putInt("backgroundColor", it.toArgb())
        }
        pendingColor?.let {
            putInt("pendingColor", it.toArgb())
        }
        pendingSelectedAvatarId?.let {
            putLong("pendingSelectedAvatarId", it)
        }
        pendingSelectedImageUri?.let {
            putString("pendingSelectedImageUri", it.toString())
        }
    }

    companion object {
        /**
         * A missing key gives 0 for id and empty strings for text. Avatars are not restored, so a
         * restored pending avatar resolves to a null colour until a copy supplies avatars.
         */
        fun fromBundle(bundle: Bundle): CalriNoScreenState {
            return CalriNoScreenState(
                id = bundle.getInt("id"),
                nameTextFieldState = TextFieldState(bundle.getString("name", "")),
                bioTextFieldState = TextFieldState(bundle.getString("bio", "")),
                imageUrl = bundle.getString("imageUrl", ""),
                backgroundColor = BundleUtils.getIntOrNull(bundle, "backgroundColor")?.let { Color(it) },
                pendingColor = BundleUtils.getIntOrNull(bundle, "pendingColor")?.let { Color(it) },
                pendingSelectedAvatarId = BundleUtils.getLongOrNull(bundle, "pendingSelectedAvatarId"),
                pendingSelectedImageUri = bundle.getString("pendingSelectedImageUri")
                    ?.let { Uri.parse(it) },
            )
        }
    }
}
