/*
 * Package-private enum naming three item action kinds, so only this package can use it.
 */
package app.hallow.android.scenes.community.library;

enum LibraryItemAction {
    MoreButton,
    DragHandle,
    None
}
