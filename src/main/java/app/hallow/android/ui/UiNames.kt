package app.hallow.android.ui

// One class under the several names its callers use.

/** The reading text size (small, medium, large). */
typealias BibleTextSize = TextSize

typealias TextSize = Size2

/** The app's light/dark setting. */
typealias Theme = ThemeMode

/** How a section's items are sorted. */
typealias SectionSort = CollectionSortOrder

typealias Size = TextSize
