package io.github.quavotor.craftworks.machine;

/** The Assembler's item slots: five inputs, where input i holds ingredient i, four outputs, drain and fill. */
public final class AssemblerSlots {
    public static final int INPUTS = 5;
    public static final int OUTPUTS = 4;
    public static final int DRAIN = 9;
    public static final int FILL = 10;
    public static final int SIZE = 11;

    private AssemblerSlots() {}

    /** The slot of shared output {@code i}. */
    public static int output(int i) {
        return INPUTS + i;
    }
}
