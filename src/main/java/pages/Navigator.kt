package pages

/** The screen a section action happens on (the app's coordinator, under the name pages use). */
typealias Navigator = prayer.Navigator
