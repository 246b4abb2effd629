package io.github.quavotor.craftworks.assembler;

import io.github.quavotor.craftworks.planner.*;

import java.util.*;

/** What a plan shows the player: a row for each distinct product it crafts. */
public record PlanDisplay(List<ItemAmount> toCraft) {
}
