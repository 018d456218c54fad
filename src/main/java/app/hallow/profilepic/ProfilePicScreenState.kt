/*
 * Immutable snapshot of the profile picture screen: chosen image, placeholder, upload progress,
 * pending-upload flag and error.
 */
package app.hallow.profilepic

import components.ErrorInfo

data class ProfilePicScreenState(
    val showPlaceholder: Boolean = false,
    val selectedImageUri: String? = null,
    val isUploading: Boolean = false,
    val errorInfo: ErrorInfo? = null,
    val needsToUploadImage: Boolean = false,
)
