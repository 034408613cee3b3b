/*
 * Two string constants, each equal to its own field name, identifying table activities.
 */
package com.zenrino.poker.table.ui.consts;

public class TableActivityIds {
    public static final String TableActivityId = "TableActivityId";
    public static final String PortTableActivityId = "PortTableActivityId";
}
