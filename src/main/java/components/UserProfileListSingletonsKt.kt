/*
 * Declares top-level composable lambdas for a user profile list; every body is empty, so invoking
 * any of them emits no UI.
 */
package components

import androidx.compose.runtime.Composable
import app.hallow.android.models.community.UserProfile
import androidx.compose.foundation.layout.ColumnScope

@Suppress("ObjectPropertyName")
val userProfileListPlaceholder: @Composable () -> Unit = {}

/**
 * Accepts a UserProfile but never reads it, so every profile renders the same empty output.
 */
@Suppress("ObjectPropertyName")
val userProfileItemPreview: @Composable (UserProfile) -> Unit = {}

@Suppress("ObjectPropertyName")
val userProfileEmptyPreview: @Composable () -> Unit = {}

@Suppress("ObjectPropertyName")
val userProfileDetailPreview: @Composable (UserProfile) -> Unit = {}

@Suppress("ObjectPropertyName")
val userProfileSeparatorPreview: @Composable () -> Unit = {}

@Suppress("ObjectPropertyName")
val userProfileFooterPreview: @Composable () -> Unit = {}

/**
 * This one has a ColumnScope receiver, the same shape as draggableOptionsContent.
 */
@Suppress("ObjectPropertyName")
val userProfileHeaderPreview: @Composable ColumnScope.() -> Unit = {}

/**
 * Shares the (UserProfile) shape of the item and detail lambdas and likewise ignores its argument.
 */
@Suppress("ObjectPropertyName")
val userProfileTrailingPreview: @Composable (UserProfile) -> Unit = {}
