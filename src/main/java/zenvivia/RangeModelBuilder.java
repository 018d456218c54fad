/*
 * Chained setters for a range model's title, start and end values, color and radius.
 */
package zenvivia;

public interface RangeModelBuilder {
    RangeModelBuilder setTitle(CharSequence title);

    RangeModelBuilder setStart(Integer label);

    RangeModelBuilder setEnd(Integer line);

    RangeModelBuilder setColor(Integer color);

    RangeModelBuilder setRadius(Integer radius);
}
