/*
 * Fixed catalogue of throw animations, each with an id, a diamond cost, a selector icon, a sprite
 * path and a frame count. The profile dialog passes all values to the grid adapter in declaration
 * order.
 */
package com.zenrino.poker.table.ui.view.player_profile;

import android.support.annotation.DrawableRes;

import com.zenrino.poker.droid.lib.R;

public enum ThrowAnimation
{
	FISH(1,1, R.drawable.icon_throw_fish_selector, "throw/fishing/fishing", 129),
	POOP(2,1, R.drawable.icon_throw_poop_selector, "throw/mud/mud", 109),
	PIGEON(3,1, R.drawable.icon_throw_pigeon_selector, "throw/pigeon/pigeon", 121),
	KISS(4,1, R.drawable.icon_throw_kiss_selector, "throw/kiss/kiss", 124),
	TARGET(5,1, R.drawable.icon_throw_target_selector, "throw/target/target", 112),
	BOXING(6,1, R.drawable.icon_throw_boxing_selector, "throw/boxing/boxing", 110),
	EGG(7,1, R.drawable.icon_throw_egg_selector, "throw/egg/egg", 70),
	CIGAR(8,1, R.drawable.icon_throw_cigar_selector, "throw/cigar/cigar", 108),
	THIEF(9,1, R.drawable.icon_throw_thief_selector, "throw/thief/Thief", 108),
	WAVE(10,1,R.drawable.icon_throw_wave_selector, "throw/waving/waving", 108),
	TAXI(11,1, R.drawable.icon_throw_taxi_selector, "throw/taxi/taxi", 80),
	CHAMPAGNE(12,1, R.drawable.icon_throw_champagne_selector, "throw/champagne/Champagne", 115),
	GOAT(13,1, R.drawable.icon_throw_goat_selector, "throw/goat/goat", 108);

	public int cost;
	@DrawableRes
	public int icon;
	public String sprite;
	public int frameCount;
	public int id;

	/**
	 * The arguments come as id, cost, icon, sprite, frameCount, which differs from the order in
	 * which the fields are declared.
	 */
	ThrowAnimation(int id, int cost, int icon, String sprite, int frameCount)
	{
		this.cost = cost;
		this.id = id;
		this.sprite = sprite;
		this.icon = icon;
		this.frameCount = frameCount;
	}

	/**
	 * Linear search over all entries. An unknown id such as 0 or 99 returns FISH instead of null,
	 * so callers cannot tell a miss from the real FISH id 1.
	 */
	public static ThrowAnimation getFromId(int id)
	{
		for (ThrowAnimation animation : values())
		{
			if (animation.id == id)
			{
				return animation;
			}
		}
		return FISH;
	}
}
