/*
 * Error payload carrying one detail message, serializable through kotlinx.serialization.
 */
package com.velnelia.paywall.core.client

import kotlinx.serialization.Serializable

@Serializable
public data class CoreRequestError(
  val detail: String,
)
