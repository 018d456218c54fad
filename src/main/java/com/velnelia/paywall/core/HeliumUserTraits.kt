package com.velnelia.paywall.core

/** The user traits the paywall SDK keeps, by name. */
data class HeliumUserTraits(val traits: Map<String, HeliumUserTraitsArgument>) {
    fun asMap(): Map<String, HeliumUserTraitsArgument> = traits
}
