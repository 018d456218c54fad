/*
 * Mutable box for one flag, shared by reference so every holder sees changes.
 */
package app.hallow.android.api

data class TokenRefreshing(
    var isRefreshing: Boolean = false,
)
