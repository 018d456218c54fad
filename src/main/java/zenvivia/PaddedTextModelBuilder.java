package zenvivia;

/**
 * Setters for text and the four padding sides, chainable.
 */
public interface PaddedTextModelBuilder {

    PaddedTextModelBuilder setText(CharSequence value);

    PaddedTextModelBuilder setPaddingTop(Integer value);

    PaddedTextModelBuilder setPaddingEnd(Integer value);

    PaddedTextModelBuilder setPaddingBottom(Integer value);

    PaddedTextModelBuilder setPaddingStart(Integer value);
}
