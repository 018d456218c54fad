/*
 * Declares one chainable method that takes a CharSequence and returns the builder.
 */
package app.hallow.android.ui;

public interface TextModelBuilder {

  TextModelBuilder setIdFromText(CharSequence text);

}
