package tilde;

import org.commonmark.node.CustomNode;

/**
 * The parent type's behaviour comes from CustomNode; this class adds only o().
 */
public class Tilde extends CustomNode {

    /**
     * Always returns the same two-tilde string and keeps no state.
     */
    public String o() {
        return "~~";
    }
}
