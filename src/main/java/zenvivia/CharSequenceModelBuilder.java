/*
 * Declares a single chainable setter, epoxyId, which takes a CharSequence id and returns the
 * builder.
 */
package zenvivia;

public interface CharSequenceModelBuilder {

	CharSequenceModelBuilder epoxyId(CharSequence id);
}
