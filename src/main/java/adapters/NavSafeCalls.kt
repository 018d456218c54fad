/*
 * Wraps Navigation component calls so that an exception thrown while navigating or popping is
 * caught, logged through logDebugWithTag, and left as an error breadcrumb in Bugsnag instead of
 * reaching the caller. It also adds helpers that pop the current destination as part of a
 * navigation or return to the graph's start.
 */
package adapters

import androidx.navigation.fragment.FragmentNavigator
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import androidx.navigation.NavDirections
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

/**
 * Not wrapped: a null current destination or a failed navigate throws to the caller. The current
 * destination is popped inclusively, so going back skips it.
 */
fun NavController.navigateAndPopCurrent(directions: NavDirections) {
    navigate(
            directions,
            NavOptions.Builder().setPopUpTo(currentDestination!!.id, true).build()
    )
}

/**
 * Catches Throwable, so Errors are swallowed as well. It passes the action id and arguments
 * separately so the navigator extras can be forwarded.
 */
private fun NavController.navigateCatching(
        directions: NavDirections,
        navOptions: NavOptions?,
        extras: FragmentNavigator.Extras?
) {
    try {
        this.navigate(directions.actionId, directions.arguments, navOptions, extras)
    } catch (throwable: Throwable) {
        logDebugWithTag("safeNavigate", "throwable: $throwable", throwable)
        Bugsnag.leaveBreadcrumb(
                "safeNavigate",
                mapOf("throwable" to throwable.message),
                BreadcrumbType.ERROR
        )
    }
}

fun NavController.navigateToRouteSafely(route: Any, builder: NavOptionsBuilder.() -> Unit) {
    try {
        this.navigate(route, builder)
    } catch (throwable: Throwable) {
        logDebugWithTag("safeNavigate", "throwable: $throwable", throwable)
        Bugsnag.leaveBreadcrumb(
                "safeNavigate",
                mapOf("throwable" to throwable.message),
                BreadcrumbType.ERROR
        )
    }
}

// Navigates to the route and pops the current destination inclusively.
fun NavController.navigateWithBuilder(route: Any, builder: NavOptionsBuilder.() -> Unit) {
    // popUpTo is applied after the caller's builder, so it replaces any popUpTo the builder set.
    // The builder runs inside navigate, so a null current destination is caught like any other
    // failure.
    navigateToRouteSafely(route) {
        builder()
        popUpTo(this@navigateWithBuilder.currentDestination!!.id) {
            inclusive = true
        }
    }
}

/**
 * Inclusive is false, so the start destination itself stays on the stack.
 */
fun NavController.popToStart() {
    this.popBackStack(graph.startDestinationId, false)
}

fun NavController.safeNavigate(
        directions: NavDirections,
        navOptions: NavOptions?
) {
    navigateCatching(directions, navOptions, null)
}

fun NavController.safeNavigate(directions: NavDirections) {
    safeNavigate(directions, null)
}

/** The calls above in the static form some callers use. */
object NavSafeCalls {
    fun navigate(navController: NavController, directions: NavDirections) = navController.safeNavigate(directions)

    fun popBackStack(navController: NavController) = navController.safePopBackStack()
}

/** Pops the back stack, catching and reporting a failure as [safeNavigate] does. */
fun NavController.safePopBackStack() {
    try {
        // The Boolean result is dropped, so callers cannot tell an empty back stack from a
        // successful pop.
        popBackStack()
    } catch (throwable: Throwable) {
        logDebugWithTag("safePopBackStack", "throwable: $throwable", throwable)
        Bugsnag.leaveBreadcrumb("safePopBackStack", mapOf("throwable" to throwable.message), BreadcrumbType.ERROR)
    }
}
