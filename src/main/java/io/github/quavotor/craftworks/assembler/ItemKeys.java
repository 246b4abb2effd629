/*
 * Turns an item stack into a text key and back. key writes the item's registry id, followed by its
 * component patch as a tag when the stack has one; toStack parses that text into a stack of a
 * given count. The count never enters the key, so stacks that differ only in count share one key.
 */
package io.github.quavotor.craftworks.assembler;

import com.mojang.brigadier.exceptions.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.*;

/** Names stacks by text: a plain stack by its item id, one with components by its id and components. */
public final class ItemKeys {
    private ItemKeys() {}

    public static String key(ItemStack stack, HolderLookup.Provider registries) {
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        // A stack with no changed components is just its id, such as minecraft:oak_log.
        if (stack.isComponentsPatchEmpty()) return id;
        TagValueOutput components = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, registries);
        components.store("components", DataComponentPatch.CODEC, stack.getComponentsPatch());
        // The built compound, written as text, begins with '{', which toStack uses to split the id
        // from the components.
        return id + components.buildResult();
    }

    public static ItemStack toStack(String key, int count, HolderLookup.Provider registries) {
        // Index of the first '{', or -1 for a key without components; registry ids hold no brace.
        int tag = key.indexOf('{');
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag < 0 ? key : key.substring(0, tag)));
        ItemStack stack = new ItemStack(item, count);
        try {
            if (tag >= 0) {
                TagValueInput.create(ProblemReporter.DISCARDING, registries,
                        TagParser.parseCompoundFully(key.substring(tag)))
                        .read("components", DataComponentPatch.CODEC).ifPresent(stack::applyComponents);
            }
        } catch (CommandSyntaxException e) {
            // Malformed component text surfaces as an unchecked exception carrying the key and the
            // parse error.
            throw new IllegalArgumentException("not an item key: " + key, e);
        }
        return stack;
    }
}
