package app.platform.config;

import c70.l_2;
import java.util.List;

/**
 * filter and add return a builder; build yields a chain that is also a List.
 */
public interface ConfigBuilder extends ConfigSource {
    ConfigBuilder filter(l_2 predicate);
    
    ConfigBuilder add(ConfigPlugin... plugins);

    ConfigBuilder.ConfigChain build();

    interface ConfigChain extends List, ConfigSource.Listener, d70.a_2 {
    }
}
