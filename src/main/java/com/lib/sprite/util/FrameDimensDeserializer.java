/*
 * Turns one frame entry of a frame-list JSON into a FrameDimens by reading x, y, w and h from its
 * nested "frame" object. A missing or non-object part throws JsonParseException, so a malformed
 * entry stops the Gson parse instead of giving a zero-sized frame.
 */
package com.lib.sprite.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lib.sprite.models.FrameDimens;

import java.lang.reflect.Type;

/**
 * Reads one frame entry of a frame-list file:
 * <pre>"ear0001": {"frame": {"x": 0, "y": 0, "w": 64, "h": 64}}</pre>
 */
public class FrameDimensDeserializer implements JsonDeserializer<FrameDimens> {

    @Override
    public FrameDimens deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("Frame entry is not an object: " + json);
        }
        JsonElement frame = json.getAsJsonObject().get("frame");
        if (frame == null || !frame.isJsonObject()) {
            throw new JsonParseException("Frame entry lacks \"frame\": " + json);
        }
        JsonObject rect = frame.getAsJsonObject();
        return new FrameDimens(getInt(rect, "x"), getInt(rect, "y"), getInt(rect, "w"), getInt(rect, "h"));
    }

    private static int getInt(JsonObject object, String name) {
        JsonElement value = object.get(name);
        // An explicit JSON null is treated the same as an absent key, so both raise a
        // JsonParseException that names the key.
        if (value == null || value.isJsonNull()) {
            throw new JsonParseException("Frame entry lacks \"" + name + "\": " + object);
        }
        // A numeric primitive is cut to an int, so 12.7 becomes 12.
        return value.getAsInt();
    }
}
