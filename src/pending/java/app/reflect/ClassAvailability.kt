package app.reflect

import app.logging.Logger

/** Class used to check if a class is installed in the host app */
object ClassAvailability {

  /** Returns whether the class can be loaded; logs a message if it cannot */
  @JvmStatic
  fun isClassAvailable(className: String): Boolean {
    var isAvailable = true
    try {
      Class.forName(className)
    } catch (e: ClassNotFoundException) {
      Logger.log("Could not find $className. If expected, import the dependency into your app.")
      isAvailable = false
    }

    return isAvailable
  }

}
