package com.velnelia.paywall.core.service.dto

import kotlinx.serialization.Serializable

// Base Stack Entry
@Serializable
data class PaywallResolvedConfigBaseStack(
  val id: String,
  val name: String,
  val type: String,
  val componentProps: PaywallComponentProps,
)
