/*
 * Maps community status to waitlist access: PENDING and ACTIVE both give ON_WAITLIST, and only
 * LAUNCHED gives LAUNCHED.
 */
package community.filter

import app.hallow.android.models.community.Community

val Community.Status.toAccessState: WaitlistStatus
    get() = when (this) {
        Community.Status.PENDING -> WaitlistStatus.ON_WAITLIST
        Community.Status.ACTIVE -> WaitlistStatus.ON_WAITLIST
        Community.Status.LAUNCHED -> WaitlistStatus.LAUNCHED
    }
