package models

import app.hallow.android.repositories.StorageRepository

data class FullPrayer(
    val prayer: Prayer2,
    val audioFilesWithGuide: List<AudioFileWithGuide>
) {
    // Among the files of the first listed guide, takes the second one when there is more than one,
    // otherwise the first.
    private fun findPrimaryAudioFile(): AudioFileWithGuide? {
        // With an empty list, nothing matches and the result is null.
        val filesForOneGuide = audioFilesWithGuide.filter { it.guide.id == audioFilesWithGuide.firstOrNull()?.guide?.id }
        return filesForOneGuide.getOrNull(if (filesForOneGuide.count() > 1) 1 else 0)
    }

    fun getAudioFile(): AudioFile2? {
        return findPrimaryAudioFile()?.audioFile
    }

    fun hasDownloadedAudio(): Boolean {
        if (audioFilesWithGuide.isEmpty()) return false

        for (audioFileWithGuide in audioFilesWithGuide) {
            // A downloaded file from any guide counts, not only the primary file.
            if (StorageRepository.audioFileExists(audioFileWithGuide.audioFile.id)) {
                return true
            }
        }

        return false
    }
}
