/*
 * Serializer contract extending KSerializer with child and type-parameter serializer arrays; a
 * nested class supplies a default for the latter.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public interface GenericSerializer extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();

    /**
     * Default for typeParametersSerializers, delegating to SerializerSupport, which as written
     * returns the shared empty array for any serializer.
     */
    abstract class Defaults {
        public static KSerializer[] typeParametersSerializers(
                GenericSerializer serializer
        ) {
            return SerializerSupport.typeParametersSerializers(serializer);
        }
    }
}
