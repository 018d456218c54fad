package adapters

import androidx.navigation.fragment.b_2
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import eb.m1_2
import eb.n0_2
import eb.w1_2
import eb.x1_2

/**
 * This call has no try, so navigation errors propagate, and the !! throws when v() returns null.
 */
fun n0_2.navigateAndPopCurrent(directions: m1_2) {
    Q(
            directions,
            w1_2.a_2().k(v()!!.m(), true).a()
    )
}

private fun n0_2.navigateCatching(
        directions: m1_2,
        navOptions: w1_2?,
        extras: b_2.d_2?
) {
    // Every Throwable, Errors included, is caught. The caller never sees a failure, and navigation
    // simply does not happen.
    try {
        this.N(directions.b(), directions.a(), navOptions, extras)
    } catch (throwable: Throwable) {
        logDebugWithTag("safeNavigate", "throwable: $throwable", throwable)
        Bugsnag.leaveBreadcrumb(
                "safeNavigate",
                mapOf("throwable" to throwable.message),
                BreadcrumbType.ERROR
        )
    }
}

fun n0_2.navigateToRouteSafely(route: Any, builder: x1_2.() -> Unit) {
    try {
        this.R(route, builder)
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
fun n0_2.navigateWithBuilder(route: Any, builder: x1_2.() -> Unit) {
    navigateToRouteSafely(route) {
        builder()
        c(this@navigateWithBuilder.v()!!.m()) {
            c(true)
        }
    }
}

fun n0_2.popToStart() {
    this.X(x().P(), false)
}

fun n0_2.safeNavigate(
        directions: m1_2,
        navOptions: w1_2?
) {
    // No extras are passed on this path.
    navigateCatching(directions, navOptions, null)
}

fun n0_2.safeNavigate(directions: m1_2) {
    safeNavigate(directions, null)
}
