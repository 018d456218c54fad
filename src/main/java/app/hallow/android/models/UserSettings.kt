package app.hallow.android.models

/**
 * Declares no properties, so instances hold no state.
 */
class UserSettings
