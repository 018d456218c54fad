/*
 * Declares one method taking a char array, offset and length, returning an int.
 */
package codec.buffer;

public interface CharReader {
    int read(char[] buffer, int offset, int length);
}
