/*
 * Pairs one audio file with the guide record it belongs to.
 */
package models

data class AudioFileWithGuide(
    val audioFile: AudioFile2,
    val guide: Guide2
)
