@file:JvmName("NavGraphHelpers")

package navigation2

import android.os.Bundle
import androidx.annotation.NavigationRes
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import app.hallow.android.R
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** Transitions and argument types the graphs share; the graphs call these Java-style. */
object NavTransitions {
    @JvmStatic
    fun applySlideTransitions(builder: NavOptionsBuilder) = builder.applySlideTransitions()

    @JvmStatic
    fun applyFadeTransitions(builder: NavOptionsBuilder) = builder.applyFadeTransitions()

    /** A nullable or plain List<Int> route argument, carried as an int array. */
    @JvmStatic
    fun intListNavArgument(nullable: Boolean): Pair<KType, NavType<List<Int>?>> =
        (if (nullable) typeOf<List<Int>?>() else typeOf<List<Int>>()) to object : NavType<List<Int>?>(nullable) {
            override fun get(bundle: Bundle, key: String): List<Int>? = bundle.getIntArray(key)?.toList()

            override fun parseValue(value: String): List<Int>? =
                if (value == "null") null else value.split(',').filter { it.isNotBlank() }.map { it.trim().toInt() }

            override fun put(bundle: Bundle, key: String, value: List<Int>?) {
                bundle.putIntArray(key, value?.toIntArray())
            }

            override fun serializeAsValue(value: List<Int>?): String = value?.joinToString(",") ?: "null"
        }
}

fun NavOptionsBuilder.applySlideTransitions() {
    anim {
        enter = R.anim.nav_default_enter_anim
        exit = R.anim.nav_default_exit_anim
        popEnter = R.anim.nav_default_pop_enter_anim
        popExit = R.anim.nav_default_pop_exit_anim
    }
}

fun NavOptionsBuilder.applyFadeTransitions() {
    anim {
        enter = R.anim.fade_in
        exit = R.anim.fade_out
        popEnter = R.anim.fade_in
        popExit = R.anim.fade_out
    }
}

/** The options of a push inside a tab's own graph. */
fun NavOptionsBuilder.applyDefaultNavOptions() {
    launchSingleTop = true
    applySlideTransitions()
}

/** Adds the XML graph [graphResId], inflated with the controller's inflater, as a nested graph of this one. */
fun NavGraphBuilder.setStartDestinationById(navController: NavController, @NavigationRes graphResId: Int) {
    addDestination(navController.navInflater.inflate(graphResId))
}
