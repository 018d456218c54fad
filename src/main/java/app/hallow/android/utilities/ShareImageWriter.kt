/*
 * Writes a bitmap as a PNG at quality 100 into the "share" directory and returns the Uri that
 * getFileUri gives for that file.
 */
package app.hallow.android.utilities

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import adapters.getFileUri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class ShareImageWriter {
    @Throws(FileNotFoundException::class)
    fun saveBitmapForSharing(context: Context, bitmap: Bitmap): Uri? {
        // Save bitmap to the share directory
        val dir = File(AppConfig.getDirectory("share"))

        if (!dir.exists()) {
            // mkdir creates only the final path level. If it fails, opening the stream below
            // throws FileNotFoundException.
            dir.mkdir()
        }

        // Names come from the current millisecond, so two saves in the same millisecond write the
        // same file.
        val imageFile = File(dir, "${System.currentTimeMillis()}.png")

        FileOutputStream(imageFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        return context.getFileUri(imageFile)
    }
}
