/*
 * Pairs a picked image URI with a callback that takes the confirmed String result.
 */
package app.hallow.profilepic

import android.net.Uri

data class ImageCropperParams(
    val uri: Uri,
    val confirmationCallback: (String) -> Unit,
)
