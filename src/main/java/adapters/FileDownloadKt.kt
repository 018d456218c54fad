/*
 * Streams the response body into a file at the given path, creating missing parent directories,
 * and reports progress as a Flow of fractions from 0 to 1. The work runs on the IO dispatcher, and
 * equal consecutive values are dropped.
 */
package adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

fun ResponseBody.downloadToFile(filePath: String): Flow<Float> {
    return (
        flow {
            emit(0f)
            val file = File(filePath)
            file.parentFile?.mkdirs()
            try {
                byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val contentLength = contentLength()
                        val buffer = ByteArray(8192)
                        var bytesRead = input.read(buffer)
                        var totalBytesRead = 0L
                        while (bytesRead >= 0) {
                            output.write(buffer, 0, bytesRead)
                            totalBytesRead += bytesRead
                            bytesRead = input.read(buffer)
                            // Progress is emitted only when the length is known and positive; for
                            // example, 4096 of 8192 bytes emits 0.5. Otherwise only the 0 and 1
                            // markers appear.
                            if (contentLength > 0) emit(totalBytesRead.toFloat() / contentLength)
                        }
                    }
                }
                emit(1f)
            } catch (exception: Exception) {
                // A failure is not rethrown: the flow emits 0 and completes normally.
                emit(0f)
            }
        }.flowOn(Dispatchers.IO)
    ).distinctUntilChanged()
}
