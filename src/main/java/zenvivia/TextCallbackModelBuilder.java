/*
 * Declares two chained setters, one for a CharSequence title and one for an Epoxy span-size
 * callback.
 */
package zenvivia;

public interface TextCallbackModelBuilder {

  TextCallbackModelBuilder title(
      CharSequence title);

  TextCallbackModelBuilder callback(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
