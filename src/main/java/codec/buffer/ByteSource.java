/*
 * An abstract class with no fields, constructors or methods declared.
 */
package codec.buffer;

public abstract class ByteSource {
}
