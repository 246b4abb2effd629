package io.github.quavotor.craftworks.planner;

/** An amount of one kind of item, named by its item key. */
public record ItemAmount(String item, int count) {
}
