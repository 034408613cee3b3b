/*
 * Holds one batch of chip or card animations that the layer view starts together and can cancel as
 * a group; the one-argument constructor builds a batch of one.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import java.util.ArrayList;
import java.util.List;

public class AnimationMeta {

	public List<BigTableChipsAnimation> queue;

	public AnimationMeta() {
	}

	public AnimationMeta(BigTableChipsAnimation animation) {
		queue = new ArrayList<BigTableChipsAnimation>();
		queue.add(animation);
	}

	public void cancelAllAnimations() {
		for (BigTableChipsAnimation animation : queue) {
			animation.cancel();
		}
	}

}
