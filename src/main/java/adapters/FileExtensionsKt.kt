package adapters

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Reads the [File] and returns the textual content
 *
 * @return a String representing the text in the given file
 */
fun File.readText(): String {
    val fis = FileInputStream(this)

    //Construct BufferedReader from InputStreamReader
    val br = BufferedReader(InputStreamReader(fis))
    val sb = StringBuilder()
    // readLine returns null at end of stream, which ends the sequence; every line, the last
    // included, gets a trailing newline.
    for (line in generateSequence { br.readLine() }) {
        sb.append(line).append("\n")
    }
    br.close()
    return sb.toString()
}

/**
 * Helper method to find the file with the given [name] in the directory that is the receiver value.
 * Returns null if there is no such entry or it is not a file.
 */
fun File.findFileByName(name: String): File? {
    // listFiles() returns null when the receiver is not a directory, which also yields null here.
    val match = listFiles()?.firstOrNull { it.name == name }

    return when (match?.isFile) {
        true -> match
        else -> return null
    }
}
