package adapters

import ak.g_2
import ak.k_2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import app.hallow.android.R

import eb0.c_2

import `is`.a_2

fun ImageView.loadImage(
    uri: Uri,
    placeholder: Drawable? = null
) {
    coil3.SingletonImageLoader.get(context).enqueue(
        k_2.p(
            g_2.a_2(context).d(uri),
            this
        ).apply {
            k_2.c(this, placeholder)
        }.b()
    )
}

fun ImageView.loadImageUrl(
    url: String,
    placeholder: Drawable? = null,
) {
    coil3.SingletonImageLoader.get(context).enqueue(
        k_2.p(
            g_2.a_2(context).d(url),
            this
        ).apply {
            k_2.c(this, placeholder)
        }.b()
    )
}

fun ImageView.showQrCode(key: String, size: Int) {
    val background = context.getColor(R.color.onOverlayBackground)
    val foreground = context.getColor(R.color.primary)
    drawQrCode(key, size, foreground, background)
}

/**
 * Any exception while building or setting the bitmap is logged and swallowed, and the view keeps
 * whatever image it already showed.
 */
fun ImageView.drawQrCode(
    key: String,
    size: Int,
    foregroundColor: Int,
    backgroundColor: Int
) = runCatching {
    // Requested sizes outside 48 to 512 px are pinned to the nearest bound, so 1000 becomes 512
    // and 10 becomes 48.
    val qrCodeSize = size.coerceIn(48, 512)

    val bitmap: Bitmap = c_2
        .c(key)
        .e(a_2.H)
        .d(foregroundColor, backgroundColor)
        .g(qrCodeSize, qrCodeSize)
        .b()

    setImageBitmap(bitmap)
}.fold(
    { },
    { logDebug("Error Creating QR Code", it) },
)
