/*
 * Joins the results of h() and f() with a slash.
 */
package adapters

import ab.w8_2

val w8_2.g_2.path: String
    get() = "${h()}/${f()}"
