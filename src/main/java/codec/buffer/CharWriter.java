/*
 * Declares four write operations for a message, a char, a long and text, plus a Companion constant
 * holding the single Defaults instance.
 */
package codec.buffer;

public interface CharWriter {
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }

    Defaults Companion = Defaults.INSTANCE;

    void write(String message);

    void writeChar(char value);

    void writeLong(long value);

    void writeText(String data);
}
