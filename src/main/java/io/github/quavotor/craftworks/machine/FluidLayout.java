package io.github.quavotor.craftworks.machine;

/** A machine's fluid boxes: input box i holds fluid ingredient i, and output box i, after them, fluid result i. */
public record FluidLayout(int fluidInputs, int fluidOutputs) {
    public static final FluidLayout ASSEMBLER = new FluidLayout(3, 2);

    public int boxes() {
        return fluidInputs + fluidOutputs;
    }
}
