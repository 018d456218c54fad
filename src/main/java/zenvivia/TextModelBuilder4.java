/*
 * Chainable builder contract for a text model: id, span-size callback and text.
 */
package zenvivia;

import com.airbnb.epoxy.EpoxyModel;

public interface TextModelBuilder4 {
  TextModelBuilder4 id(CharSequence charSequence);

  TextModelBuilder4 spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TextModelBuilder4 text(String text);
}
