package jl;

/**
 * animate$default uses Immediately when the iteration mode is omitted.
 */
public enum IterationMode {
    Immediately,
    OnIterationFinish;

    private static final u60.a_2 ENTRIES = u60.b_2.a(values());
}
