package zenvivia;

/**
 * Each method returns the builder, so toggle settings chain together.
 */
public interface ToggleModelBuilder {

  ToggleModelBuilder setTitle(
      CharSequence title);

  ToggleModelBuilder setDescription(String description);

  ToggleModelBuilder setChecked(Boolean isChecked);

  ToggleModelBuilder setCallback(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onToggle);
}
