package adapters

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** [navigateToRouteSafely] in the form its callers write it: safeNavigate(route) { options }. */
fun NavController.safeNavigate(route: Any, builder: NavOptionsBuilder.() -> Unit = {}) =
    navigateToRouteSafely(route, builder)
