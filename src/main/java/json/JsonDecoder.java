/*
 * Decoder that exposes its Json configuration and can read input as a JsonElement tree.
 */
package json;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public interface JsonDecoder extends Decoder, CompositeDecoder {
    Json json();

    JsonElement readTree();
}
