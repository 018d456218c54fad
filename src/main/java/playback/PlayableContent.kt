package playback

import app.hallow.android.models.section.SectionItem

/** Content a feed item hands to the prayer navigator to play, with the screen it was started from: the section item itself. */
typealias PlayableContent = SectionItem
