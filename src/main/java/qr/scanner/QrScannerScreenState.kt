/*
 * Holds the QR scanner screen state; a null field means nothing is pending to open or track.
 */
package qr.scanner

data class QrScannerScreenState(
    val isTorchAvailable: Boolean = false,
    val isTorchEnabled: Boolean = false,
    val isQrCodeNoteFoundDialogVisible: Boolean = false,
    val communityIdToOpen: Int? = null,
    val branchLinkToTrack: String? = null,
)
