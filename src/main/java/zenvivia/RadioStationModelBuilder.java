package zenvivia;

import app.hallow.android.models.RadioStation;

/**
 * Each setter returns this builder type so calls chain.
 */
public interface RadioStationModelBuilder {
  RadioStationModelBuilder setRadioStation(RadioStation radioStation);

  RadioStationModelBuilder setOnSelect(c70.l_2 onSelect);

  RadioStationModelBuilder setId(CharSequence id);

  RadioStationModelBuilder setSpanSizeOverride(com.airbnb.epoxy.w_2.b_2 overrideCallback);
}
