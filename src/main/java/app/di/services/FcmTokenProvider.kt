/*
 * Fetches the Firebase Messaging registration token and passes it to the callback only on success;
 * failures call nothing.
 */
package app.di.services

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

class FcmTokenProvider(
    private val context: Context
) {
    fun fetchToken(
        registerCallback: (String) -> Unit,
    ) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { registerCallback.invoke(it) }
    }
}
