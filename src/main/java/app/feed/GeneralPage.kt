/*
 * Pairs a page id and optional title with a lambda that builds its fragment.
 */
package app.feed

import androidx.fragment.app.Fragment

data class GeneralPage(val id: Long, val title: String?, val createFragment: () -> Fragment)
