package app.hallow.android.repositories

import android.net.Uri
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.settings.EmailUpdateFragment
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.Result
import backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.idleUntil
import start.signInWithEmail

/**
 * The component's UserRepository uploads a profile image through the app's Retrofit and OkHttp setup: it asks for a signed
 * upload URL, sends the image there, then makes it the user's; the next fetch of the user carries the uploaded image.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ProfileImageUploadTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun anUploadedProfileImageIsTheUsersNextTime() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("photo@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val repository = EmailUpdateFragment().also { app.androidInjector().inject(it) }.userRepository
        val image = File(app.cacheDir, "me.jpeg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }

        // The app's calls answer on the main looper: run them off it and let the looper go.
        val calls = GlobalScope.async(Dispatchers.IO) { repository.uploadProfileImage(Uri.fromFile(image)) to repository.fetchMe() }
        assertTrue("answered", idleUntil { calls.isCompleted })
        val (uploaded, me) = runBlocking { calls.await() }

        assertTrue("uploaded: $uploaded", uploaded is Result.Success)
        assertEquals(1, backend.requests.count { it.method == "POST" && it.path!!.startsWith("/uploads/profile-images/") })
        assertTrue((me as Result.Success).value.imageUrl!!.startsWith(backend.url() + "uploads/profile-images/"))
    }
}
