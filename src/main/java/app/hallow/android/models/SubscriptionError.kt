/*
 * Subscription failure cases as exception subclasses; only OtherError carries a message.
 */
package app.hallow.android.models

open class SubscriptionError(message: String? = null) : Exception(message) {

    class AlreadyOwned : SubscriptionError()

    class NotSupported : SubscriptionError()

    class OtherError(message: String) : SubscriptionError(message)

    class UserCanceled : SubscriptionError()
}
