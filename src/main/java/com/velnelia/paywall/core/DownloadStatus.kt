/*
 * Four states a download can be in: not yet started, in progress, succeeded or failed.
 */
package com.velnelia.paywall.core

sealed class DownloadStatus {
    data object NotYetDownloaded : DownloadStatus()
    data object Downloading : DownloadStatus()
    data object DownloadSuccess : DownloadStatus()
    data object DownloadFailure : DownloadStatus()
}
