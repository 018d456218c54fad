/*
 * Declares chainable setters for an item model with a title, description, text, selected flag,
 * click listener and Epoxy span-size override; each setter returns the builder.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

public interface TitledItemModelBuilder {
    TitledItemModelBuilder setSelected(Boolean selected);

    TitledItemModelBuilder setText(CharSequence text);

    TitledItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TitledItemModelBuilder setOnClick(View.OnClickListener onClick);

    TitledItemModelBuilder setTitle(String title);

    TitledItemModelBuilder setDescription(String description);
}
