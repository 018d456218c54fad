/*
 * Wraps a single String-to-Long map as a kotlinx-serializable value.
 */
package com.velnelia.paywall.core.transaction

import kotlinx.serialization.Serializable

/**
 * Without SerialName, the property name ids is the serialized key.
 */
@Serializable
data class SyncedTransactionData(
    val ids: Map<String, Long>
)
