package zenvivia;

/**
 * Each method returns the builder, so the setters can be chained.
 */
public interface ContainerModelBuilder {
    ContainerModelBuilder id(CharSequence id);

    ContainerModelBuilder setItemCallback(final com.airbnb.epoxy.w_2.b_2 itemCallback);

    ContainerModelBuilder setIconRes(Integer iconRes);

    ContainerModelBuilder setBackgroundRes(Integer backgroundRes);
}
