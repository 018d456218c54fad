package reporting

import android.content.Context
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag

/** Leaves [message] and [metadata] in the crash reporter's trail, marked as an error. */
fun Context.logErrorBreadcrumb(message: String, metadata: Map<String, Any?> = emptyMap()) =
    Bugsnag.leaveBreadcrumb(message, metadata, BreadcrumbType.ERROR)
