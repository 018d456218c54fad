/*
 * Argument-free serializable route object used by navigateToProfileImageSelection.
 */
package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.ProfileImageSelectionRoute")
object ProfileImageSelectionRoute
