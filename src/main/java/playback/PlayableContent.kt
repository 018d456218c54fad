package playback

/** Content a feed item hands to the prayer navigator to play, with the screen it was started from. */
interface PlayableContent
