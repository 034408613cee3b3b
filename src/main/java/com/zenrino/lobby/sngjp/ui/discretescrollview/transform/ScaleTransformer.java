/*
 * Shrinks carousel items by their distance from the centre. It is built only through its Builder,
 * whose build copies the chosen scales into a fresh instance.
 */
package com.zenrino.lobby.sngjp.ui.discretescrollview.transform;

import android.view.View;

import com.zenrino.lobby.sngjp.ui.discretescrollview.DiscreteScrollItemTransformer;

/**
 * Scales carousel items: the centred one to maxScale, items one step or more away to minScale,
 * linearly in between.
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    private ScaleTransformer() {
    }

    @Override
    public void transformItem(View item, float position) {
        // Example with the defaults: position 0.5 gives closeness 0.5 and scale 0.8 + 0.2 × 0.5 =
        // 0.9; position 0 gives 1, and 1 or beyond gives 0.8.
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        // The pivot sits at the item's middle so the item shrinks towards its own centre instead
        // of its top-left corner.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float minScale) {
            transformer.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            transformer.maxScale = maxScale;
            return this;
        }

        public ScaleTransformer build() {
            // A new instance, so later setter calls on this Builder do not change transformers
            // already built.
            ScaleTransformer result = new ScaleTransformer();
            result.minScale = transformer.minScale;
            result.maxScale = transformer.maxScale;
            return result;
        }
    }
}
