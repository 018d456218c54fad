/*
 * Sizes ExoPlayer's buffering from the device's memory. createLoadControl reads the low-RAM flag
 * and takes the smaller of the VM heap limit and the per-app memory class. From these it chooses
 * tight or normal buffering, then feeds matching durations and a byte target into a
 * DefaultLoadControl.
 */
package app.hallow.player

import android.app.ActivityManager
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.upstream.DefaultAllocator
import kotlin.math.min
import logging.DebugLog

class LoadControlFactory(
    private val appContext: Context,
) {
    companion object {
        // A share of the available memory, clamped to a range that depends on the buffering mode.
        private fun computeBufferSize(
            tightBuffering: Boolean,
            memoryBytes: Long,
        ) = (memoryBytes * (if (tightBuffering) 0.075 else 0.08)).toInt().coerceIn(
            if (tightBuffering) 10 * 1024 * 1024 else 12 * 1024 * 1024, // 10mb : 12mb
            if (tightBuffering) 16 * 1024 * 1024 else 96 * 1024 * 1024, // 16mb : 96mb
        )
    }

    @OptIn(UnstableApi::class)
    fun createLoadControl(): DefaultLoadControl {
        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val lowRam = activityManager.isLowRamDevice
        // memoryClass is in megabytes and is raised to at least 32. A class of 256 becomes
        // 268435456 bytes; with a larger maxMemory that heap is above 192 MB, so buffering is
        // tight only on a low-RAM device, and the byte target is 0.08 × 268435456, truncated to
        // 21474836.
        val memoryClassBytes = activityManager.memoryClass.coerceAtLeast(32) * 1024L * 1024L
        val conservativeHeap = min(Runtime.getRuntime().maxMemory(), memoryClassBytes)
        val tightBuffering = lowRam || conservativeHeap <= 201326592L // 192mb
        val targetBufferSize = computeBufferSize(tightBuffering, conservativeHeap)
        val minBufferMs = if (tightBuffering) 8000 else 15000
        val maxBufferMs = if (tightBuffering) 25000 else 45000
        val backBufferMs = if (tightBuffering) 2000 else 5000

        DebugLog.log(
            "ExoLoadControl",
            "lowRam: $lowRam, tightBuffering: $tightBuffering, memoryClassBytes: $memoryClassBytes, " +
                    "conservativeHeap: $conservativeHeap, targetBufferBytes: $targetBufferSize",
        )

        return DefaultLoadControl.Builder()
            // A 64kb chunk size.
            .setAllocator(DefaultAllocator(true, 65536))
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                1500,
                2000,
            )
            .setTargetBufferBytes(targetBufferSize)
            .setPrioritizeTimeOverSizeThresholds(false)
            .setBackBuffer(backBufferMs, true)
            .build()
    }
}
