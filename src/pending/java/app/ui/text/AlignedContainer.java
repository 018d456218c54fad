/*
 * ContainerNode subclass that adds no state or behavior of its own.
 */
package app.ui.text;

import nodes.ContainerNode;

public class AlignedContainer extends ContainerNode {
}
