package app.hallow.android.ui

/** The sub-sheets of the transcript options sheet. */
enum class TextStyleOption {
    TEXT_SIZE,
    COLOR,
}
