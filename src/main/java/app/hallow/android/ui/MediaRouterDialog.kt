/*
 * Shows the device's media router routes as options and switches playback to the one the user
 * taps. The router is fetched in onAttach, so getOptions, onOptionSelected and onViewCreated rely
 * on attach having run first. Each option carries the hash of its route id, and a tap finds the
 * route again by matching that hash. onViewCreated logs every route known at that moment.
 */
package app.hallow.android.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.hallow.android.R
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.scenes.BaseApplication

class MediaRouterDialog : OptionsDialog() {

	/**
	 * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var router: MediaRouter

	companion object {
		// Uses the route's own icon, falling back to one picked by device type when it can't be loaded
		private fun createRouteIcon(route: RouteInfo, dialog: MediaRouterDialog, context: Context, index: Int): Drawable? = try {
			// A null iconUri, a null stream or an image that cannot be decoded all throw here and
			// land in the catch, so one fallback covers every failure.
			context.contentResolver.openInputStream(route.iconUri!!)!!.use { Drawable.createFromStream(it, route.iconUri.toString()) }!!
		} catch (ignored: Exception) {
			// The default route is tested first, so this device always gets the cellphone icon
			// whatever its deviceType says.
			ContextCompat.getDrawable(context, when {
				route == dialog.defaultRoute() -> R.drawable.ic_cellphone
				route.deviceType == RouteInfo.DEVICE_TYPE_TV -> R.drawable.ic_television
				route.deviceType == RouteInfo.DEVICE_TYPE_SPEAKER -> R.drawable.ic_speaker
				route.isBluetooth() -> R.drawable.ic_speaker_bluetooth
				else -> R.drawable.ic_cast
			})
		}

		private fun describeRoute(route: RouteInfo): CharSequence {
			return "${route.name}: description: ${route.description}, connectionState: ${route.connectionState}, deviceType: ${route.deviceType}"
		}
	}

	private fun defaultRoute(): RouteInfo = router.defaultRoute
	private fun selectedRoute(): RouteInfo = router.selectedRoute

	override fun getOptions(): List<OptionDialogModel> {
		// Filtering by id and then by name keeps only the first route for each name, so two
		// devices with the same name show up once.
		val routes = router.routes
			.distinctBy { it.id }
			.distinctBy { it.name }

		return routes.map { route -> OptionDialogModel(
			route.id.hashCode(),
			{ context: Context, index: Int -> createRouteIcon(route, this, context, index) },
			if (route == defaultRoute()) getString(R.string.player_devices_this_device) else route.name,
			RouteIconProvider(route)
		) }
	}

	override fun onOptionSelected(option: OptionDialogModel) {
		// Takes the first route in list order whose id hash equals the option id.
		val route = router.routes.find { it.id.hashCode() == option.id }
		// A route that has gone away, or the one already selected, is ignored: nothing is tracked
		// and the base handler is not called.
		if (route != null && route != selectedRoute()) {
			analyticsTracker.get().trackEventWithValues("Tapped Media Router Option",
				"route_name" to route.name,
				"device_type" to when (route.deviceType) {
					RouteInfo.DEVICE_TYPE_TV -> "tv"
					RouteInfo.DEVICE_TYPE_SPEAKER -> "speaker"
					else -> "unknown"
				},
				"route_default" to route.isDefault()
			)

			route.select()
			super.scheduleRebuild()
			super.onOptionSelected(option)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		router = MediaRouter.getInstance(context)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The "\n" prefix puts the first route on its own line, with one line per route.
		val routes = router.routes.joinToString("\n", "\n") { describeRoute(it) }
		BaseApplication.instance.tracker.get().logEventWithProperties("Routes Available", mapOf("routes" to routes))
	}
}
