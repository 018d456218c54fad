/*
 * Static helpers for GenericSerializer; both helpers end in the shared empty serializer array.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public abstract class SerializerSupport {
    public static KSerializer[] typeParametersSerializers(
            GenericSerializer serializer
    ) {
        return childSerializers(serializer);
    }

    /**
     * Ignores its argument and returns EmptySerializers.EMPTY, so typeParametersSerializers is
     * empty too.
     */
    public static KSerializer[] childSerializers(
            GenericSerializer genericSerializer
    ) {
        return EmptySerializers.EMPTY;
    }
}
