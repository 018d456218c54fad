/*
 * Holds shared composable lambdas for scaffold slots; five draw nothing, and the snackbar slot
 * leaves a Bugsnag breadcrumb before showing each snackbar.
 */
package components

import androidx.compose.runtime.Composable
import com.bugsnag.android.Bugsnag
import androidx.compose.material3.SnackbarData

object ScaffoldSingletons {
    val scaffoldSlot67: @Composable () -> Unit = {}

    val scaffoldSlot25: @Composable () -> Unit = {}

    val scaffoldSlot24: @Composable () -> Unit = {}

    val scaffoldSlot68: @Composable () -> Unit = {}

    val scaffoldSlot69: @Composable () -> Unit = {}

    val snackbarHostSlot: @Composable (SnackbarData) -> Unit = { data ->
        Bugsnag.leaveBreadcrumb("Making snackbar in scaffold")
        Snackbar(data)
    }
}
