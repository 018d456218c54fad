/*
 * Serializable object naming the home graph; SerialName fixes its serialized name.
 */
package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.HomeGraph")
internal object HomeGraph
