/*
 * Creates a CopyOpenHelper wrapped around the helper that the delegate factory creates for the
 * same configuration. It passes along the database name and the optional file or input-stream
 * source to copy from. The database version is read from the configuration's callback.
 */
package app.database.copy

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

internal class CopyOpenHelperFactory(
  private val databaseName: String?,
  private val copyFile: File?,
  private val inputStreamProvider: Callable<InputStream>?,
  private val delegate: SupportSQLiteOpenHelper.Factory
) : SupportSQLiteOpenHelper.Factory {
  override fun create(
    configuration: SupportSQLiteOpenHelper.Configuration
  ): SupportSQLiteOpenHelper {
    return CopyOpenHelper(
      context = configuration.context,
      databaseName = databaseName,
      copyFromFile = copyFile,
      copyFromInputStream = inputStreamProvider,
      databaseVersion = configuration.callback.version,
      delegate = delegate.create(configuration)
    )
  }
}
