/*
 * Declares chained setters for a RadioStation, a one-argument select callback, an id and a grid
 * span-size override callback; each returns this builder type.
 */
package zenvivia;

import app.hallow.android.models.RadioStation;

public interface RadioStationModelBuilder {
  RadioStationModelBuilder setRadioStation(RadioStation radioStation);

  RadioStationModelBuilder setOnSelect(kotlin.jvm.functions.Function1 onSelect);

  RadioStationModelBuilder setId(CharSequence id);

  RadioStationModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback overrideCallback);
}
