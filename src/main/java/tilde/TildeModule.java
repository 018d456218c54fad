/*
 * A commonmark parser extension that registers a strikethrough delimiter processor when it is
 * added to a Parser.Builder. Instances come only from Builder.build, either directly or through
 * create, which uses the builder's defaults. The builder's enabled flag is copied into the module
 * when it is constructed and handed to the processor in extend.
 */
package tilde;

import org.commonmark.Extension;
import org.commonmark.ext.gfm.strikethrough.internal.StrikethroughDelimiterProcessor;
import org.commonmark.parser.Parser;

public class TildeModule implements Parser.ParserExtension, Extension {

    private final boolean enabled;

    public static Builder builder() {
        return new Builder();
    }

    public static Extension create() {
        return builder().build();
    }

    /**
     * Registers the delimiter processor, configured with the builder's flag.
     */
    @Override
    public void extend(Parser.Builder builder) {
        // A new processor is created on each extend call, so every parser builder gets its own.
        builder.customDelimiterProcessor(new StrikethroughDelimiterProcessor(enabled));
    }

    private TildeModule(Builder builder) {
        // Copied once here, so later changes to the builder do not affect this module.
        enabled = builder.enabled;
    }

    public static class Builder {

        /**
         * Defaults to false, which is the value that create() passes through.
         */
        private boolean enabled = false;

        public Extension build() {
            return new TildeModule(this);
        }
    }
}
