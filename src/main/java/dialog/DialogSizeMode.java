/*
 * Lists two size modes: fill the parent or wrap the content.
 */
package dialog;

public enum DialogSizeMode {
  MATCH_PARENT,
  WRAP_CONTENT
}
