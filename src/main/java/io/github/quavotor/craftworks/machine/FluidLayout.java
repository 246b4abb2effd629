package io.github.quavotor.craftworks.machine;

/**
 * How a machine's fluid boxes are laid out: the input boxes first, where input box i holds fluid ingredient i, then
 * the output boxes, where output box i takes fluid result i.
 */
public record FluidLayout(int fluidInputs, int fluidOutputs) {
    public static final FluidLayout ASSEMBLER = new FluidLayout(3, 2);

    public int boxes() {
        return fluidInputs + fluidOutputs;
    }
}
