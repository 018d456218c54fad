/*
 * Zips a file or a directory tree into an archive, and unzips an archive into a target directory.
 * Zipping walks directories recursively and streams each file through a 2 KB buffer. Unzipping
 * rejects any entry whose canonical path leaves the target. Neither method lets an exception
 * escape: zipPath reports failure by returning false, and unzip logs the error.
 */
package app.hallow.android.utilities

import adapters.logVerbose
import app.hallow.android.scenes.BaseApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

abstract class ZipUtils {

	companion object {

		/**
		 * For "a/b/c.txt" this returns "c.txt"; a path ending in "/" yields "".
		 */
		private fun getFileName(path: String): String {
			val splitPath = path.split("/").toTypedArray()
			if (splitPath.isEmpty()) return ""
			return splitPath.last()
		}

		/**
		 * Directories get no entries of their own, so empty directories are missing from the
		 * archive, and an unlistable directory counts as empty.
		 */
		@Throws(IOException::class)
		private fun addToZip(
			zipOutputStream: ZipOutputStream,
			sourceParent: File,
			absoluteCutoff: Int
		) {
			val kids = sourceParent.listFiles() ?: arrayOf()
			val buffer = ByteArray(1024 * 2)

			for (fileChild in kids) {

				if (fileChild.isDirectory) {
					addToZip(zipOutputStream, fileChild, absoluteCutoff)
					continue
				}

				val tempPath = fileChild.path
				// absoluteCutoff is the length of the source root's parent path. With root
				// /data/files/bible the cutoff is 11, so /data/files/bible/x.json is stored as
				// "/bible/x.json".
				val relative = tempPath.substring(absoluteCutoff)

				BufferedInputStream(FileInputStream(tempPath), buffer.size).use { bufferedInputStream ->

				val zipEntry = ZipEntry(relative)
				zipEntry.time = fileChild.lastModified()

				zipOutputStream.putNextEntry(zipEntry)

				while (true) {
					val count = bufferedInputStream.read(buffer, 0, buffer.size)
					if (count == -1) break
					zipOutputStream.write(buffer, 0, count)
				}
				}
			}
		}

		/**
		 * Any failure is only logged, so files extracted before the error stay on disk.
		 */
		fun unzip(zipLocation: String, toLocation: String) {
			try {
				ZipInputStream(FileInputStream(File(zipLocation))).use { zipIn ->
					var ze: ZipEntry? = zipIn.nextEntry
					val buffer = ByteArray(8192)
					// Canonical paths resolve ".." segments and symbolic links, so the containment
					// check below compares real locations.
					val canonicalPath = File(toLocation).canonicalPath
					while (ze != null) {
						val file = File(toLocation, ze.name)
						val canonicalFilePath = file.canonicalPath
						// The entry must resolve to the target directory itself or a path below it
						if (canonicalFilePath != canonicalPath &&
							!canonicalFilePath.startsWith(canonicalPath.removeSuffix(File.separator) + File.separator))
							throw SecurityException("Possible Zip Path Traversal Attack")
						// A directory entry creates itself, while a file entry creates its parent,
						// so "a/b.txt" creates toLocation/a.
						val dir = if (ze.isDirectory) { file } else { file.parentFile }
						if (!dir.isDirectory && !dir.mkdirs())
							throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
						if (!ze.isDirectory) {
							FileOutputStream(file).use { fout ->
								while (true) {
									// zipIn.read returns -1 at the end of the current entry, not
									// the whole archive, so each output file gets only its own
									// bytes.
									val count = zipIn.read(buffer)
									if (count == -1) break
									fout.write(buffer, 0, count)
								}
							}
						}
						ze = zipIn.nextEntry
					}
				}
			} catch (e: Exception) {
				BaseApplication.getLogger().e(
					"Error Unzipping Bible",
					e,
					mapOf(
						"zipLocation" to zipLocation,
						"toLocation" to toLocation
					)
				)
			}
		}

		/**
		 * Returns true only once the archive has been fully written. For a single file, the entry
		 * is named after its last path segment.
		 */
		fun zipPath(sourcePath: String, toLocation: String): Boolean {
			val sourceFile = File(sourcePath)

			try {
				ZipOutputStream(
					BufferedOutputStream(FileOutputStream(toLocation))
				).use { zipOutputStream ->

				if (sourceFile.isDirectory) {
					val absoluteCutoff = sourceFile.parent!!.length
					addToZip(zipOutputStream, sourceFile, absoluteCutoff)
				} else {
					val buffer = ByteArray(1024 * 2)
					BufferedInputStream(FileInputStream(sourcePath), buffer.size).use { bufferedInputStream ->

					val zipEntry = ZipEntry(getFileName(sourcePath))
					zipEntry.time = sourceFile.lastModified()

					zipOutputStream.putNextEntry(zipEntry)

					while (true) {
						val count = bufferedInputStream.read(buffer, 0, buffer.size)
						if (count == -1) break
						zipOutputStream.write(buffer, 0, count)
					}
					}
				}

				// Closing here writes the archive's central directory inside the try, so a write
				// failure returns false instead of true.
				zipOutputStream.close()
				return true
				}
			} catch (e: Exception) {
				logVerbose(this, "Failed to zip file", e)
			}
			return false
		}
	}
}
