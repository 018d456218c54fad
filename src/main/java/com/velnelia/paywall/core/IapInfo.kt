/*
 * Holds an in-app purchase quantity as a serializable value whose equality, hash and string form
 * all come from that one private field.
 */
package com.velnelia.paywall.core

import kotlinx.serialization.Serializable

@Serializable
class IapInfo(
    private val quantity: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IapInfo) return false
        return quantity == other.quantity
    }
    override fun hashCode(): Int = quantity
    override fun toString(): String = "IapInfo(quantity=$quantity)"
}
