/*
 * Immutable pair of a testimonial title and message, both non-null.
 */
package app.hallow.android.models.view

data class TestimonialModel(val title: String, val message: String)
