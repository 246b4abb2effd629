// Stand-in for Minecraft.
package net.minecraft.world.level.material;

import java.util.function.*;

import net.minecraft.world.item.*;

public record Fluid(Supplier<Item> bucket) {
    public Item getBucket() {
        return bucket.get();
    }
}
