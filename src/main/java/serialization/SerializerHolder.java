/*
 * Package-private wrapper keeping one KSerializer in a public final field set at construction.
 */
package serialization;

import kotlinx.serialization.KSerializer;

final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer serializer) {
        this.serializer = serializer;
    }
}
