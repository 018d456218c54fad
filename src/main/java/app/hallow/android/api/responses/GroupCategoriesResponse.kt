/*
 * Wraps a list of Community.GroupCategory items under the field name results.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.community.Community

data class GroupCategoriesResponse(val results: List<Community.GroupCategory>)
