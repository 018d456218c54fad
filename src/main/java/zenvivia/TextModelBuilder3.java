/*
 * Declares one chainable setter that gives an item model its text.
 */
package zenvivia;

public interface TextModelBuilder3 {
    TextModelBuilder3 setText(CharSequence text);
}
