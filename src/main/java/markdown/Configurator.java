/*
 * CommonMark parser extension that registers an autolink post-processor, so parsed documents pass
 * through it after parsing.
 */
package markdown;

import org.commonmark.Extension;
import org.commonmark.parser.Parser;

public class Configurator implements Parser.ParserExtension {

    private Configurator() {}

    public static Extension create() {

        return new Configurator();

    }

    @Override
    public void extend(Parser.Builder registry) {

        registry.postProcessor(new linkify.AutolinkPlugin());

    }
}
