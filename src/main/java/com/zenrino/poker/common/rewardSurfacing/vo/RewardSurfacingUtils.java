/*
 * Returns the last path segment up to its first dot: "a/b/icon.v2.png" gives "icon".
 */
package com.zenrino.poker.common.rewardSurfacing.vo;

public class RewardSurfacingUtils {

	public static String getChallengesImageName(String imageUrl) {
		String[] url = imageUrl.split("/");
		String imageName = url[url.length - 1];
		return imageName.split("\\.")[0];
	}
}
