/*
 * Builder interface whose two chained setters supply a Country and a selection callback that takes
 * a Country.
 */
package zenvivia;

import app.hallow.android.models.Country;

public interface CountryItemModelBuilder {

  CountryItemModelBuilder setOnCountrySelected(kotlin.jvm.functions.Function1<? super Country, kotlin.Unit> onCountrySelected);

  CountryItemModelBuilder setCountry(Country country);
}
