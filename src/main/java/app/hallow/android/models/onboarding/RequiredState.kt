/*
 * Lists step requirement states, and Gson maps each one to the lowercase string shown.
 */
package app.hallow.android.models.onboarding

import com.google.gson.annotations.SerializedName

enum class RequiredState {
    @SerializedName("required")
    REQUIRED,

    @SerializedName("not_required")
    NOT_REQUIRED,

    @SerializedName("skippable")
    SKIPPABLE
}
