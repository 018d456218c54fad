@file:JvmName("ThumbnailShapes")

package community.landing.components

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(dp) under a name Java can call (Kotlin mangles the Dp-typed one); ThumbnailSize's fixed shapes. */
fun rounded(dp: Int): CornerBasedShape = RoundedCornerShape(dp.dp)
