/*
 * Lets a type report whether it counts as sensitive.
 */
package app.hallow.android.models.onboarding

interface SensitiveQuestion {
    val isSensitive: Boolean
}
