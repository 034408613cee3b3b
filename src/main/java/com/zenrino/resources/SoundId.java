/*
 * Groups sound identifier strings by feature as constants. Three arrays bundle some groups so
 * callers can iterate over a whole set. Every constant's value is the text used to look the sound
 * up, and that text can differ from the field name.
 */
package com.zenrino.resources;

public final class SoundId {
    // Poker
    public static final String win = "win";
    public static final String check = "check";
    public static final String fold = "fold";
    public static final String bet = "bet";
    public static final String raise = "raise";
    public static final String call = "call";
    public static final String card = "card";

    // Autoplay
    public static final String alert = "alert";
    public static final String hurry = "hurry";

    // EG
    public static final String anim_taxi = "anim_taxi";
    public static final String anim_egg = "anim_egg";
    public static final String anim_goat = "anim_goat";
    public static final String anim_cigar = "anim_cigar";
    public static final String anim_fishing = "anim_fishing";
    public static final String anim_kiss = "anim_kiss";
    public static final String anim_mud = "anim_mud";
    public static final String anim_sniper = "anim_sniper";
    public static final String anim_boxing = "anim_boxing";
    public static final String anim_champagne = "anim_champagne";
    public static final String anim_pigeon = "anim_pigeon";
    public static final String anim_thief = "anim_thief";
    public static final String anim_wave = "anim_wave";

    // BN
    public static final String audio_one = "audio_1";
    public static final String audio_two = "audio_2";
    public static final String audio_three = "audio_3";
    public static final String audio_four = "audio_4";
    public static final String audio_five = "audio_5";
    public static final String audio_six = "audio_6";
    /**
     * Holds the six numbered audio identifiers in ascending order. Indexing the array at 0 gives
     * "audio_1", so any index from 0 to 5 maps to audio number index + 1.
     */
    public static final String[] spin_sounds = {
            audio_one,
            audio_two,
            audio_three,
            audio_four,
            audio_five,
            audio_six
    };

    // SNG JP
    public static final String sng_jp_ready = "sng_jp_ready";
    public static final String sng_jp_countdown = "sng_jp_countdown";
    public static final String sng_jp_payout_summary = "sng_jp_payout_summary";
    public static final String sng_jp_bounty_alert = "sng_jp_bounty_alert";
    public static final String sng_jp_bounty_anim = "sng_jp_bounty_anim";
    public static final String sng_jp_bounty_player = "sng_jp_bounty_player";
    public static final String sng_jp_bounty_shift = "sng_jp_bounty_shift";
    public static final String sng_jp_lets_play = "sng_jp_lets_play";
    public static final String sng_jp_multiplier_start = "sng_jp_multiplier_start";
    public static final String sng_jp_multiplier_selection = "sng_jp_multiplier_selection";
    /**
     * Lists all ten sng_jp_ identifiers in the same order as they are declared above, so a new
     * sng_jp_ constant must also be added here to be part of the set.
     */
    public static final String[] sng_jp_sounds = {
            sng_jp_ready,
            sng_jp_countdown,
            sng_jp_payout_summary,
            sng_jp_bounty_alert,
            sng_jp_bounty_anim,
            sng_jp_bounty_player,
            sng_jp_bounty_shift,
            sng_jp_lets_play,
            sng_jp_multiplier_start,
            sng_jp_multiplier_selection
    };

    /**
     * Each reverb identifier ends in the suffix reverb01 and keeps its field name as its value.
     */
    public static final String slotenter_reverb01 = "slotenter_reverb01";
    public static final String reelspin_reverb01 = "reelspin_reverb01";
    public static final String prizereveal_reverb01 = "prizereveal_reverb01";
    public static final String slotexit_reverb01 = "slotexit_reverb01";
    public static final String letsspin_reverb01 = "letsspin_reverb01";
    public static final String banditlever_reverb01 = "banditlever_reverb01";
    /**
     * Entries are sorted alphabetically rather than in declaration order, so banditlever_reverb01
     * sits at index 0 and slotexit_reverb01 at index 5.
     */
    public static final String[] spin_sounds_reverb = {
            banditlever_reverb01,
            letsspin_reverb01,
            prizereveal_reverb01,
            reelspin_reverb01,
            slotenter_reverb01,
            slotexit_reverb01
    };
}
