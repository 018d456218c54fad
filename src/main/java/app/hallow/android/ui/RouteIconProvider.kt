package app.hallow.android.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.hallow.android.R

// Accent tint that is only given for the route that is selected
internal class RouteIconProvider(private val route: RouteInfo) : (Context) -> Color? {
	override fun invoke(context: Context): Color? {
		val icon = Color(context.getColor(R.color.accentMedium))
		// The route is read on each call, so the result can change between calls.
		return if (route.isSelected) icon else null
	}
}
