package community

import android.Manifest
import android.graphics.ImageFormat
import android.media.Image
import android.os.Bundle
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.community.profiles.community.CommunityDetailsFragment
import app.hallow.android.scenes.qrscanner.QrScannerFragment
import app.hallow.android.utilities.AppConfig
import backend.BackendStandIn
import com.google.gson.JsonPrimitive
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import start.composeTexts
import start.idleUntil
import start.nodeTexts
import start.nodes
import start.signInWithEmail
import start.windows
import zenvivia.CommunitySearchDirections

/** The parish search's scan button opens the QR scanner; the camera sees a group's QR code, and the group's details open; a code of any other link shows "QR code not found". */
@RunWith(RobolectricTestRunner::class)
class QrScannerScreenTest {
    private val backend = BackendStandIn()
    private val controller = Robolectric.buildActivity(NavigationActivity::class.java)

    @After
    fun framesRunAgain() {
        // Cleared first, so a later test never gets this test's frame.
        ProcessCameraProvider.standInFrame = null
        controller.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idle()
        backend.shutdown()
    }

    @Test
    fun scannedCommunityCodeOpensTheCommunity() {
        // The path's last segment 9 matches the id seeded in scan(), and that id comes back as the
        // communityId argument.
        val activity = scan("https://sampleapp.com/community/9")
        idleUntil { activity.currentScene() is CommunityDetailsFragment && composeTexts(activity.window.decorView).contains("Prayer Circle") }

        assertEquals(CommunityDetailsFragment::class.java, activity.currentScene()?.javaClass)
        assertEquals(9, activity.currentScene()!!.requireArguments().getInt("communityId"))
        assertTrue(composeTexts(activity.window.decorView).contains("Prayer Circle"))
    }

    @Test
    fun codeOfAnotherLinkShowsNotFound() {
        // Same host and id but with an extra path segment, which must not count as a community
        // link.
        val activity = scan("https://sampleapp.com/community/9/settings")

        // windows() also covers dialog windows, which lie outside the activity's decor view.
        // idleUntil's Boolean result makes the assertion fail on timeout.
        assertTrue("the not-found dialog", idleUntil { windows().flatMap { nodeTexts(it) }.contains("QR code not found") })
        assertEquals(QrScannerFragment::class.java, activity.currentScene()?.javaClass)
    }

    @Test
    fun shortLinkThatDoesNotResolveShowsNotFound() {
        val app = RuntimeEnvironment.getApplication()
        // Puts a Branch test key into the app's metadata before scan() starts the activity, so it
        // is there when the app reads its metadata.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("io.branch.sdk.BranchKey.test", "key_test_1") }
        val activity = scan("https://links.example/unknown")

        assertTrue("the not-found dialog", idleUntil { windows().flatMap { nodeTexts(it) }.contains("QR code not found") })
        assertEquals(QrScannerFragment::class.java, activity.currentScene()?.javaClass)
    }

    /** Opens the parish search, taps its scan button with the stand-in camera showing the QR code of [link]. */
    private fun scan(link: String): NavigationActivity {
        AppConfig.apiUrl = backend.start()
        backend.accountDefaults.add("country", JsonPrimitive("US"))
        // Community fields in the backend's JSON names. The id 9 and the name "Prayer Circle" are
        // what the first test checks.
        backend.addCommunity(9, mapOf("name" to "Prayer Circle", "status" to "launched", "type" to "small_group", "is_admin" to false,
            "created_at" to "2026-01-01T00:00:00Z", "updated_at" to "2026-01-01T00:00:00Z", "has_requested_admin" to false, "is_nonadmin_content_allowed" to true))
        signInWithEmail("scan@example.com")
        backend.addCommunityMember(9, 1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ProcessCameraProvider.standInFrame = qrFrame(link)
        ShadowChoreographer.setPaused(true)
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        activity.currentScene()!!.findNavController().navigate(CommunitySearchDirections.create())
        idleUntil { composeTexts(activity.window.decorView).contains("Scan a parish QR code") }
        click("Scan a parish QR code")
        // Fails here if the tap does not reach the scanner within idleUntil's polling.
        assertTrue("the scanner opens", idleUntil { activity.currentScene() is QrScannerFragment })
        return activity
    }

    /** A camera frame (YUV_420_888, its luminance plane) showing the QR code of [text], drawn by ZXing's encoder. */
    private fun qrFrame(text: String): Image {
        // A square frame with one luminance byte per pixel.
        val size = 320
        // In the BitMatrix, true marks a dark module.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Row-major: index i maps to x = i % size and y = i / size, so i = 321 is pixel (1, 1).
        // Dark modules become 0 and light ones 255.
        val luminance = ByteArray(size * size) { (if (matrix[it % size, it / size]) 0 else 255).toByte() }
        // Implements only what a luminance reader needs: one plane with row stride equal to the
        // width and pixel stride 1, so the bytes are tightly packed.
        return object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
                override fun getRowStride() = size
                override fun getPixelStride() = 1
                // A fresh wrap on every call starts at position 0, so repeated reads of the same
                // frame all see the whole array.
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
            })
            /**
             * A no-op, so the same frame can be delivered again after it is closed.
             */
            override fun close() {}
        }
    }

    private fun click(text: String) {
        // Collects every clickable node in any window whose texts include an exact match.
        val found = windows().flatMap { nodes(it) }.filter { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && nodeTexts(node).contains(text) }
        // Keeps the first match that has no other match among its descendants (drop(1) skips the
        // node itself), which makes it the innermost one, compared by id. first throws if nothing
        // matches.
        found.first { node -> nodes(node).drop(1).none { inner -> found.any { it.id == inner.id } } }.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
