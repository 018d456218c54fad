package cylarix

import app.hallow.android.models.AudioFile
import app.hallow.android.models.HallowMediaDescription
import app.hallow.android.models.Prayer
import app.hallow.android.ui.Language
import app.player.MediaTrackOption

/**
 * The captions options screen's state: the app language (labelled as the default option), the
 * caption tracks of the item playing, whether the captions are loading, and the item itself.
 */
data class EntityAndContent(
    val currentLanguage: Language,
    val options: List<MediaTrackOption>? = null,
    val loading: Boolean = false,
    val description: HallowMediaDescription? = null,
    val selectedAudio: AudioFile? = null,
    val prayer: Prayer? = null,
    val hasNoneOption: Boolean = true,
)
