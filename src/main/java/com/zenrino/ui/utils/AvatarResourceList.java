/*
 * Maps avatar indexes to drawable ids through a table of NO_AVATAR_INDEX + 1 entries built once at
 * class load. It keeps the own player's avatar index in a static field guarded by synchronized
 * methods. getOwnPlayerAvatar looks that index up and answers 0 for any index outside the table.
 */
package com.zenrino.ui.utils;

import com.zenrino.poker.droid.lib.R;

/**
 * The avatar pictures by avatar index (0..42; 42 is the "no avatar" picture), and the own
 * player's current avatar.
 */
public class AvatarResourceList {

    private static final int[] AVATARS = {
            R.drawable.table_plate_avatar_1,
            R.drawable.table_plate_avatar_2,
            R.drawable.table_plate_avatar_3,
            R.drawable.table_plate_avatar_4,
            R.drawable.table_plate_avatar_5,
            R.drawable.table_plate_avatar_6,
            R.drawable.table_plate_avatar_7,
            R.drawable.table_plate_avatar_8,
            R.drawable.table_plate_avatar_9,
            R.drawable.table_plate_avatar_10
    };

    public static final int NO_AVATAR_INDEX = 42;

    public static final int[] Avatar_Resource_List = buildList();

    /**
     * -1 means no avatar has been set yet, which getOwnPlayerAvatar turns into 0.
     */
    private static int ownPlayerAvatarIndex = -1;

    private AvatarResourceList() {
    }

    private static int[] buildList() {
        // Indexes 0..41 cycle through the ten pictures; for example, index 23 gets AVATARS[23 %
        // 10], the fourth picture. The last slot holds the default picture.
        int[] list = new int[NO_AVATAR_INDEX + 1];
        for (int i = 0; i < NO_AVATAR_INDEX; i++) {
            list[i] = AVATARS[i % AVATARS.length];
        }
        list[NO_AVATAR_INDEX] = R.drawable.table_plate_avatar_default;
        return list;
    }

    public static synchronized void setOwnPlayerAvatar(int avatarIndex) {
        ownPlayerAvatarIndex = avatarIndex;
    }

    /**
     * The drawable of the own player's avatar, or 0 while none is known.
     */
    public static synchronized int getOwnPlayerAvatar() {
        if (ownPlayerAvatarIndex < 0 || ownPlayerAvatarIndex >= Avatar_Resource_List.length) {
            return 0;
        }
        return Avatar_Resource_List[ownPlayerAvatarIndex];
    }
}
