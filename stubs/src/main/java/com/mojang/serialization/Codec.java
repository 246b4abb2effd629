// Stand-in for Mojang.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

import com.google.gson.*;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }

            public A decode(JsonElement json) {
                return decoder.apply(json);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encode(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(this::decode).toList());
    }

    /**
     * A missing field throws NullPointerException here, where Mojang's fieldOf returns an error
     * result instead of throwing.
     */
    default MapCodec<A> fieldOf(String name) {
        return json -> decode(Objects.requireNonNull(json.get(name), name));
    }

    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        return json -> json.has(name) ? decode(json.get(name)) : fallback;
    }
}
