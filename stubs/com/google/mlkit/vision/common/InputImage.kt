/*
 * Stands in for ML Kit's InputImage (com.google.mlkit:vision-common, served, but it works only
 * inside ML Kit's runtime, which a device's app start sets up): the image a frame or a picked file
 * gives, as the luminance plane the barcode scanner stand-in decodes with ZXing.
 */
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.BitmapFactory
import android.media.Image
import android.net.Uri
import java.io.IOException

class InputImage private constructor(val luminance: ByteArray, val width: Int, val height: Int, val rotationDegrees: Int) {
    companion object {
        /** A YUV_420_888 frame: its first plane is the luminance. */
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate().apply { rewind() }
            val luminance = ByteArray(image.width * image.height)
            for (row in 0 until image.height) {
                buffer.position(row * plane.rowStride)
                buffer.get(luminance, row * image.width, image.width)
            }
            return InputImage(luminance, image.width, image.height, rotationDegrees)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage {
            val bitmap = context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("Not an image: $uri")
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val luminance = ByteArray(pixels.size) { i ->
                val p = pixels[i]
                (((p shr 16 and 0xFF) * 299 + (p shr 8 and 0xFF) * 587 + (p and 0xFF) * 114) / 1000).toByte()
            }
            return InputImage(luminance, bitmap.width, bitmap.height, 0)
        }
    }
}
