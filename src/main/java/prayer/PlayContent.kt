package prayer

import app.hallow.android.models.section.SectionPrayer
import playback.PlayableContent

/**
 * Plays a feed item handed over with the screen it came from: a prayer starts playing, any other
 * item opens as when it is tapped in a section (the source reaches the game dialogs).
 */
fun FragmentNavigator.playContent(content: PlayableContent, source: String) {
    if (content is SectionPrayer) playPrayer(content.reference) else onSectionItemSelected(content, false, source, null)
}
