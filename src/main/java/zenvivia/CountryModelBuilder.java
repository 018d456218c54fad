/*
 * A chained builder contract for a model that takes an id, a Country, and a selection callback
 * receiving that Country.
 */
package zenvivia;

import app.hallow.android.models.Country;

public interface CountryModelBuilder {
    CountryModelBuilder setOnSelect(final kotlin.jvm.functions.Function1<? super Country, kotlin.Unit> onSelect);

    CountryModelBuilder setCountry(Country country);

    CountryModelBuilder id(CharSequence id);
}
