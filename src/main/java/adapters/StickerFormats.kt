package adapters

import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale

/** The SHA-256 digest of the bytes as lowercase hex, e.g. as a key for the same image. */
fun ByteArray.toHashHex(): String =
    MessageDigest.getInstance("SHA-256").digest(this).joinToString("") { "%02x".format(it) }

/** The number with the grouping of the given locale: 12345 gives "12,345" in English. */
fun Number.toLocalizedString(locale: Locale): String = NumberFormat.getInstance(locale).format(this)
