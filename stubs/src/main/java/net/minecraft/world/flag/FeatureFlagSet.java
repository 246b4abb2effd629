// Stand-in for Minecraft's FeatureFlagSet: the features a thing needs; here always the vanilla ones.
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
