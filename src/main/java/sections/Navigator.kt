package sections

/** The screen a section action happens on (the app's coordinator, under the name sections use). */
typealias Navigator = prayer.Navigator
