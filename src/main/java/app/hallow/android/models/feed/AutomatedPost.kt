/*
 * Declares a Post subtype with no members of its own; DatePost is the one shown type that
 * implements it.
 */
package app.hallow.android.models.feed

interface AutomatedPost: Post
