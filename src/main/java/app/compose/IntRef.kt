/*
 * Holds one mutable Int that code can share and update by reference.
 */
package app.compose

class IntRef(var element: Int = 0) {
    override fun toString() = "IntRef(element = $element)@${hashCode().toString(16)}"
}
