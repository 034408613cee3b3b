/*
 * Path constants naming sprite animation assets, grouped by effect: all-in, win blast and text,
 * own and opponent spotlights, rabbit entry, diamond transfer and exit, and the time bank
 * background, start and countdown.
 */
package com.lib.sprite.util;

public interface AnimationTypes {
    //sprite animation constants :-
    String SPRITE_ANIMATION_ALL_IN = "other/all_in/allin";
    String SPRITE_ANIMATION_YOU_WIN_BLAST = "other/you_win/blast/plate_eff";
    String SPRITE_ANIMATION_YOU_WIN_TEXT = "other/you_win/text/youwin";

    String SPRITE_ANIMATION_SPOTLIGHT_OWN = "other/spotlight/own/spotlight_own";
    String SPRITE_ANIMATION_SPOTLIGHT_OPP = "other/spotlight/opponent/spotlight_opponent";

    String SPRITE_ANIMATION_RABBIT_DIAMOND_TRANSFER = "other/rabbit/diamond/rabbit_diamond";
    String SPRITE_ANIMATION_RABBIT_ENTRY = "other/rabbit/entry/rabbit_entry";
    String SPRITE_ANIMATION_RABBIT_EXIT = "other/rabbit/exit/rabbit_exit";

    /**
     * The three time bank paths share the other/time_bank folder, each in its own subfolder.
     */
    String SPRITE_ANIMATION_TIMEBANK_LEFT_TIME_BACKGROUND = "other/time_bank/text_bg_effect/num_bgeffect";
    String SPRITE_ANIMATION_TIMEBANK_ABOUT_TO_START = "other/time_bank/about_to_start/sandclock";
    String SPRITE_ANIMATION_TIMEBANK_COUNT_DOWN = "other/time_bank/sand_clock/sandclock_loop";


}
