package tilde;

import sc0.g_2;

/**
 * The parent type's behaviour comes from g_2; this class adds only o().
 */
public class Tilde extends g_2 {

    /**
     * Always returns the same two-tilde string and keeps no state.
     */
    public String o() {
        return "~~";
    }
}
