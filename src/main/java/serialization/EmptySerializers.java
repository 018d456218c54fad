/*
 * Holds a single zero-length KSerializer array shared by every reader of the field.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public abstract class EmptySerializers {
    public static final KSerializer[] EMPTY = {};
}
