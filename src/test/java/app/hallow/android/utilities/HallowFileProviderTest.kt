package app.hallow.android.utilities

import android.app.Application
import androidx.core.content.FileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// BaseApplication waits in src/pending until its DI component is written (the start), so the
// manifest's provider runs here under a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HallowFileProviderTest {

    @Test
    fun sharesAFileThroughThePathsOfItsLinkedXmlResource() {
        // Android attaches the manifest's providers as the app starts; Robolectric does it on request.
        Robolectric.buildContentProvider(HallowFileProvider::class.java).create()
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.filesDir, "share.png").apply { writeText("png") }

        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)

        assertEquals("content://$AUTHORITY/files/share.png", uri.toString())
        // A receiving app reads the file back through the provider, which maps the uri with the
        // paths of its own R.xml.provider_paths.
        assertEquals("png", context.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    private companion object {
        const val AUTHORITY = "app.hallow.android.provider"
    }
}
