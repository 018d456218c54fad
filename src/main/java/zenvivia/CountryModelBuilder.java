package zenvivia;

import app.hallow.android.models.Country;

/**
 * Each method returns the builder, so calls can be chained.
 */
public interface CountryModelBuilder {
    CountryModelBuilder setOnSelect(final c70.l_2 onSelect);

    CountryModelBuilder setCountry(Country country);

    CountryModelBuilder id(CharSequence id);
}
