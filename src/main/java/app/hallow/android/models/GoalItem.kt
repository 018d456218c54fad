/*
 * Holds a goal count with label, color and icon ints; contentDescription joins the count with the
 * label string.
 */
package app.hallow.android.models

import app.hallow.android.scenes.BaseApplication

data class GoalItem(
    val count: Int,
    val label: Int,
    val color: Int,
    val icon: Int = -1,
) {
    val contentDescription get() = "${count} ${BaseApplication.getString(label)}"
}
