package app.hallow.android.utilities

/** The app's event tracker interface, declared as [EventLogger]. */
typealias AnalyticsTracker = EventLogger
