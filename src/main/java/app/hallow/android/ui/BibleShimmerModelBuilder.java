/*
 * Builder view of BibleShimmerModel that exposes only its CharSequence id setter.
 */
package app.hallow.android.ui;

public interface BibleShimmerModelBuilder {
    BibleShimmerModelBuilder id(CharSequence charSequence);
}
