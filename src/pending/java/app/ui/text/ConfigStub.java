/*
 * Acts as a commonmark parser extension whose configure step adds one ContainerParser factory to
 * the parser builder it is given.
 */
package app.ui.text;

import org.commonmark.Extension;

import org.commonmark.parser.Parser;

import parsing.ContainerParser;

public class ConfigStub implements Parser.ParserExtension, Extension {

    /**
     * Private, so instances come only from create().
     */
    private ConfigStub() {}

    /**
     * Each call returns a new instance.
     */
    public static Extension create() {
        return new ConfigStub();
    }

    @Override
    public void configure(Parser.Builder builder) {
        builder.addFactory(new ContainerParser.Factory());
    }

}
