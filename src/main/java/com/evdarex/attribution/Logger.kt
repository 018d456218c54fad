/*
 * Writes Android log lines under one shared tag, prefixing each message with its source name in
 * brackets and dropping levels below the current threshold.
 */
package com.evdarex.attribution

import android.util.Log

internal object Logger {
  const val TAG = "AppstackSdk"
  private var level = LogLevel.INFO

  private fun msg(source: String, message: String) = "[$source] $message"
  /**
   * A message passes when its level is at or above the threshold; at the INFO default, DEBUG is
   * dropped.
   */
  private fun shouldLog(l: LogLevel) = l.ordinal >= level.ordinal

  fun d(tag: String, msg: String) { if (shouldLog(LogLevel.DEBUG)) Log.d(TAG, msg(tag, msg)) }
  fun i(tag: String, msg: String) { if (shouldLog(LogLevel.INFO)) Log.i(TAG, msg(tag, msg)) }
  fun w(tag: String, msg: String) { if (shouldLog(LogLevel.WARN)) Log.w(TAG, msg(tag, msg)) }
  fun e(tag: String, msg: String, t: Throwable? = null) { if (shouldLog(LogLevel.ERROR)) Log.e(TAG, msg(tag, msg), t) }

  fun setLevel(l: LogLevel) { level = l }
}
