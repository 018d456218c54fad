package app.hallow.android.models.onboarding

import kr.c_2

/**
 * Parcel code stores these constant names, so renaming a constant breaks reading.
 */
enum class RequiredState {
    @c_2("required")
    REQUIRED,

    @c_2("not_required")
    NOT_REQUIRED,

    @c_2("skippable")
    SKIPPABLE
}
