/*
 * Builder interface for EpoxyGridModel: set the required child models, a CharSequence id and a
 * span-size override.
 */
package app.hallow.android.ui;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface EpoxyGridModelBuilder {
    EpoxyGridModelBuilder models(List<? extends EpoxyModel<?>> list);

    EpoxyGridModelBuilder id(CharSequence charSequence);

    EpoxyGridModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
