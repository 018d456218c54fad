/*
 * Serializable object route used as the home graph's start destination.
 */
package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.HomeRoute")
object HomeRoute
