/*
 * Wraps a list of GiftHistory entries under the field name gifts.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.GiftHistory

data class GiftHistoryResponse(val gifts: List<GiftHistory>)
