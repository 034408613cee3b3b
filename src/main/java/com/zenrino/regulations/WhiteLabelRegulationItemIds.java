/*
 * Fixed set of regulation item identifiers, declared as plain enum constants.
 */
package com.zenrino.regulations;

public enum WhiteLabelRegulationItemIds {
    RESPONSIBLE_GAMING,
    GAMCARE,
    PLUS18,
    GOVERNMENT,
    CREST,
    PLUS21,
    RGE,
    ARJEL,
    PANIC,
    STOPSPILLET,
    KETHEA,
}
