/*
 * Declares an empty, package-private abstract type with no members.
 */
package tilde;

abstract class TildeBase {}
