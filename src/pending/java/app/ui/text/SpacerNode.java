/*
 * BaseNode subclass that declares no fields or methods of its own.
 */
package app.ui.text;

import nodes.BaseNode;

public class SpacerNode extends BaseNode {}
