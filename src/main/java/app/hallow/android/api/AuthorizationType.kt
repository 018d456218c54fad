/*
 * Labels which authorization a request needs, reading it from the request's tag and falling back
 * to HALLOW when the request is untagged.
 */
package app.hallow.android.api

import okhttp3.Request

enum class AuthorizationType {
    HALLOW,
    SEARCH,
    WELNETOR,
    BRANCH;

    companion object {
        fun fromRequest(request: Request): AuthorizationType {
            return request.tag(AuthorizationType::class.java)
                ?: HALLOW
        }
    }
}
