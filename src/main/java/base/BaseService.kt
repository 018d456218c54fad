package base

import androidx.media3.session.MediaLibraryService

/** The base of the app's media service: the media3 library service that browsers and the app's controllers connect to. */
abstract class BaseService : MediaLibraryService()
