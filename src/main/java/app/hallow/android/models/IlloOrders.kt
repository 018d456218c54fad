/*
 * Pairs a Collection with a Payment as a plain data class.
 */
package app.hallow.android.models

data class IlloOrders(
    val collection: Collection,
    val payment: Payment,
)
