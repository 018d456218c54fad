/*
 * Encoder that also exposes its Json configuration and can write a whole JsonElement tree.
 */
package json;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

public interface JsonEncoder extends Encoder, CompositeEncoder {
    Json json();

    void writeTree(JsonElement jsonElement);
}
