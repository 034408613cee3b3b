package com.lib.sprite.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Contents of a frame-list JSON file (read by DimenUtils.parseSpriteAnimMetaFile): the frames by
 * key, in file order, and optional named animations, each an ordered list of frame keys.
 * <pre>
 * {"frames": {"ear0001": {"frame": {"x": 0, "y": 0, "w": 32, "h": 32}}, ...},
 *  "animations": {"ear": ["ear0001", ...]}}
 * </pre>
 */
public class FrameDimensMeta {
    @SerializedName("frames")
    public Map<String, FrameDimens> frameDimens;
    public Map<String, List<String>> animations;
}
