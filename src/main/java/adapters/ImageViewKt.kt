/*
 * Loads pictures into an ImageView through Coil's shared image loader, and draws QR codes into it.
 * The two loaders differ only in taking a Uri or a string address. Each one queues an asynchronous
 * request that targets the view, with an optional placeholder. showQrCode picks theme colors and
 * hands off to drawQrCode, which builds a square bitmap with high error correction.
 */
package adapters

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import app.hallow.android.R

import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.target
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import net.glxn.qrgen.android.QRCode

fun ImageView.loadImage(
    uri: Uri?,
    placeholder: Drawable? = null
) {
    coil3.SingletonImageLoader.get(context).enqueue(
        ImageRequest.Builder(context).data(uri)
            .target(this)
            .apply {
            placeholder(placeholder)
        }.build()
    )
}

/** A picture by its address (GroupImageView's form). */
fun ImageView.loadImage(url: String?) = loadImageUrl(url)

fun ImageView.loadImageUrl(
    url: String?,
    placeholder: Drawable? = null,
) {
    coil3.SingletonImageLoader.get(context).enqueue(
        ImageRequest.Builder(context).data(url)
            .target(this)
            .apply {
            placeholder(placeholder)
        }.build()
    )
}

fun ImageView.showQrCode(key: String, size: Int) {
    val background = context.getColor(R.color.onOverlayBackground)
    val foreground = context.getColor(R.color.primary)
    drawQrCode(key, size, foreground, background)
}

/**
 * Any exception thrown while encoding is caught and only logged, and the view keeps its current
 * image.
 */
fun ImageView.drawQrCode(
    key: String,
    size: Int,
    foregroundColor: Int,
    backgroundColor: Int
) = runCatching {
    // Keeps the side length in pixels between 48 and 512, so 30 becomes 48 and 1000 becomes 512.
    val qrCodeSize = size.coerceIn(48, 512)

    val bitmap: Bitmap = QRCode
        .from(key)
        .withErrorCorrection(ErrorCorrectionLevel.H)
        .withColor(foregroundColor, backgroundColor)
        .withSize(qrCodeSize, qrCodeSize)
        .bitmap()

    setImageBitmap(bitmap)
}.fold(
    { },
    { logDebug("Error Creating QR Code", it) },
)
