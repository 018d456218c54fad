/*
 * Signs in through the injected AuthRepository of a RouterActivity that is constructed but never
 * started. It polls the main looper for up to 20 s and fails the test unless the login reports
 * success.
 */
package start

import android.os.Looper
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.RouterActivity
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signs in with e-mail through the app's own AuthRepository, as the e-mail sign-in screen does. */
fun signInWithEmail(email: String) {
    val holder = RouterActivity()
    (RuntimeEnvironment.getApplication() as BaseApplication).androidInjector().inject(holder)
    val login = holder.authRepository.loginWithEmail(email, "secret", null, null)
    val end = System.currentTimeMillis() + 20_000
    while (!login.isDone() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    assertTrue("signed in", login.isSuccess())
}
