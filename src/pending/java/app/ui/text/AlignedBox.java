/*
 * BaseNode carrying a three-way alignment and an enabled flag, each with plain accessors; until
 * they are set, alignment is null and enabled is false.
 */
package app.ui.text;

import nodes.BaseNode;

public class AlignedBox extends BaseNode {

    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private Alignment alignment;
    private boolean enabled;

}
