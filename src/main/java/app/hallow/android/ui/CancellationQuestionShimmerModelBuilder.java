/*
 * Builder view of the cancellation shimmer model; setTitle returns the builder for chaining.
 */
package app.hallow.android.ui;

public interface CancellationQuestionShimmerModelBuilder {
    CancellationQuestionShimmerModelBuilder setTitle(CharSequence title);
}
