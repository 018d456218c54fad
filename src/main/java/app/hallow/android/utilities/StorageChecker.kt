/*
 * Reports whether the data partition has more than 1 MiB (1,048,576 bytes) available.
 */
package app.hallow.android.utilities

import android.os.Environment
import android.os.StatFs

class StorageChecker {

    fun hasFreeSpace(): Boolean {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Long arithmetic keeps large partitions from overflowing.
        val availStorage = stat.blockSizeLong * stat.availableBlocksLong

        val minByteRequirements = 1024 * 1024 // expect at least 1mb free
        return availStorage > minByteRequirements
    }
}
