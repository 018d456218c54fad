/*
 * Two-case outcome: Success carries an Intent, Failure a reason, and each carries a nullable
 * entitlement flag.
 */
package com.velnelia.paywall.ui

import android.content.Intent

sealed class PaywallResult(private val isEntitled: Boolean?) {
    data class Success(val intent: Intent, private val isEntitled: Boolean?) : PaywallResult(isEntitled)

    data class Failure(val reason: FlagRecordReasonScreenKt, private val isEntitled: Boolean?) : PaywallResult(isEntitled)
}
