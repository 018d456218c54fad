/*
 * A chained builder contract for a model that takes an id, a span-size callback, and icon and
 * background resources.
 */
package zenvivia;

public interface ContainerModelBuilder {
    ContainerModelBuilder id(CharSequence id);

    ContainerModelBuilder setItemCallback(final com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback itemCallback);

    ContainerModelBuilder setIconRes(Integer iconRes);

    ContainerModelBuilder setBackgroundRes(Integer backgroundRes);
}
