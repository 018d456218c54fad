package app.hallow.android.utilities

/**
 * The paywall SDK's set-up that the main activity holds; the SDK runs as a stand-in (stubs/), which
 * needs none, so nothing here is called yet.
 */
class HeliumInitializer
