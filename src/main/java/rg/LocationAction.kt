/*
 * Defines the two user actions on the location screen: pick a result, or change the search text.
 */
package rg

import app.hallow.android.models.search.LocationSearchModel

sealed interface LocationAction {
    data class Select(val searchModel: LocationSearchModel) : LocationAction
    data class SetSearchTerm(val term: String?) : LocationAction
}
