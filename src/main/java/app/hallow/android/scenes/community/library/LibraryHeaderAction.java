/*
 * Names three header action kinds. The enum is public, unlike the item-level action enum.
 */
package app.hallow.android.scenes.community.library;

public enum LibraryHeaderAction {
    AddButton,
    RemoveButton,
    Spacer
}
