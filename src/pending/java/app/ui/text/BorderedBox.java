/*
 * BaseNode subclass with no members beyond what BaseNode provides.
 */
package app.ui.text;

import nodes.BaseNode;

public class BorderedBox extends BaseNode {}
