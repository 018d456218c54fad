package adapters

import java.io.InputStream

/** Reads the whole stream as UTF-8 text and closes it. */
fun InputStream.readStreamAsString(): String = bufferedReader().use { it.readText() }
