// Stand-in for Minecraft's ProblemReporter: where reading and writing saves report problems.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {};
}
