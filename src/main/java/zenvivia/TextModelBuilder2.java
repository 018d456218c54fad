/*
 * Declares a chainable builder for a text model that sets a subtitle, a span size override and a
 * title.
 */
package zenvivia;

public interface TextModelBuilder2 {
    TextModelBuilder2 setSubtitle(CharSequence subtitle);

    TextModelBuilder2 setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TextModelBuilder2 text(String title);
}
