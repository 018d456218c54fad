package zenvivia;

/**
 * The setter of FeedLoadingModel that callers chain, as Epoxy's generated builder interface has it.
 */
public interface FeedLoadingModelBuilder {
    FeedLoadingModelBuilder text(CharSequence text);
}
