/*
 * Declares chainable setters for one Integer value or a varargs list of numbers.
 */
package zenvivia;

public interface ValuesModelBuilder {

    ValuesModelBuilder setValue(Integer value);

    ValuesModelBuilder setValues(Number... value);
}
