/*
 * Declares chained setters for a title, a description, a checked flag and an Epoxy span-size
 * callback named onToggle.
 */
package zenvivia;

public interface ToggleModelBuilder {

  ToggleModelBuilder title(
      CharSequence title);

  ToggleModelBuilder description(String description);

  ToggleModelBuilder isChecked(Boolean isChecked);

  ToggleModelBuilder onToggle(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback onToggle);
}
