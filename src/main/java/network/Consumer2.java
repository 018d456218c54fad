/*
 * Declares a one-argument callback that accepts any object and returns nothing.
 */
package network;

public interface Consumer2 {
    void accept(Object any);
}
