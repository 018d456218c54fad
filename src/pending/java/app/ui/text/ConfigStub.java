package app.ui.text;

import extensions.Extension;

import parser.Parser;

import parsing.ContainerParser;

public class ConfigStub implements Parser.Configurer, Extension {

    /**
     * Private, so instances come only from create().
     */
    private ConfigStub() {}

    public static Extension create() {
        return new ConfigStub();
    }

    @Override
    public void configure(Parser.Builder builder) {
        builder.addFactory(new ContainerParser.Factory());
    }

}
