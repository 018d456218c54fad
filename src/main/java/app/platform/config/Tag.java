/*
 * Declares an empty marker interface that carries no members at all.
 */
package app.platform.config;

public interface Tag {
}
