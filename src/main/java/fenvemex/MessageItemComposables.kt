package fenvemex

import androidx.compose.runtime.Composable
import dm.thread.components.ContentUnavailable

/** The message row's fixed composable contents. */
object MessageItemComposables {
    /** Under the reference of a message this app version cannot show. */
    val unsupportedReferenceContent: @Composable () -> Unit = { ContentUnavailable() }
}
