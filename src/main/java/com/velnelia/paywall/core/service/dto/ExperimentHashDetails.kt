/*
 * Carries optional experiment hashing details as a kotlinx.serialization type.
 */
package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys decode without error; serial names match the
 * property names.
 */
@Serializable
data class ExperimentHashDetails(
    @SerialName("hashedUserIdBucket1To100")
    val hashedUserIdBucket1To100: Int? = null,
    @SerialName("hashedUserId")
    val hashedUserId: String? = null,
    @SerialName("hashMethod")
    val hashMethod: String? = null
)
