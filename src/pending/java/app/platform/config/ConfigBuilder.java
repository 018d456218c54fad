/*
 * Declares a chainable ConfigSource builder that filters by predicate, adds ConfigPlugin values,
 * and builds a ConfigChain that is both a List and a ConfigSource listener.
 */
package app.platform.config;

import kotlin.jvm.functions.Function1;
import java.util.List;

public interface ConfigBuilder extends ConfigSource {
    ConfigBuilder filter(Function1 predicate);
    
    ConfigBuilder add(ConfigPlugin... plugins);

    ConfigBuilder.ConfigChain build();

    interface ConfigChain extends List, ConfigSource.Listener, kotlin.jvm.internal.markers.KMappedMarker {
    }
}
