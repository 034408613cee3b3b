/*
 * Reads a fixed set of client settings from a Properties object once, in the constructor, and
 * exposes them through getters. The channel lists and the win-percentage value stay raw strings,
 * or null when the key is absent. The protected-table cap is parsed to an int with a fallback of
 * 1. The two masking flags are false unless their value reads true.
 */
package com.zenrino.context.state.data;

import java.util.Properties;

public class ClientConfigSettings {

    public ClientConfigSettings(Properties p) {
        rgRandomSeatingChannels = p.getProperty("FE_RG_RANDOM_SEATING_ON_CHANNELS");
        // A missing or non-numeric value such as "abc" gives the default 1, while "4" gives 4.
        protectedTablesMaxCap = intPropertyValue(p.getProperty("ENABLED_PROTECTED_TABLES_MAXCAP"), 1);
        tablesMasking = getBooleanProperty(p.getProperty("ENABLE_HHFILE_PLAYERMASKING"));
        sngTablesNamesMasking = getBooleanProperty(p.getProperty("ANONYMIZE_SNG_TRNYLOBBY"));
        reduceFundschannels = p.getProperty("REDUCE_FUNDS_ALLOWED_CHANNELS");
        enableWinPercentageOnAvatar = p.getProperty("ENABLE_WIN_PERCENTAGE_ON_AVATAR");
    }
    protected String rgRandomSeatingChannels;
    protected int protectedTablesMaxCap;
    protected boolean tablesMasking;
    protected boolean sngTablesNamesMasking;
	protected String reduceFundschannels;
	protected String enableWinPercentageOnAvatar;

    public String getRgRandomSeatingChannels(){ return rgRandomSeatingChannels; }
	public String getReduceFundschannels()	{		return reduceFundschannels;	}
	/**
	 * Returns the same field as getReduceFundschannels.
	 */
	public String getReduceFunds()	{		return reduceFundschannels;	}

    public int getProtectedTablesMaxCap(){ return protectedTablesMaxCap; }

	public boolean enablePlayerMasking() {
		return tablesMasking;
	}
	public boolean enablePlayerMaskingInSng() {
		return sngTablesNamesMasking;
	}

    /**
     * Integer.valueOf throws on bad text, for example " 3" with a leading space, and the catch
     * turns any such failure into defValue.
     */
    protected int intPropertyValue(String src, int defValue) {
    	if (src == null)
			return defValue;
    	try {
    		return Integer.valueOf(src);
		}
    	catch (Throwable e) {
			return defValue;
		}
    }
    protected static boolean getBooleanProperty(String src)	    {
        if (src == null)
            return false;
        // parseBoolean is true only for "true" in any letter case, so "yes" or "1" give false.
        return Boolean.parseBoolean(src);
    }

	public String getEnableWinPercentageOnAvatar() {
		return enableWinPercentageOnAvatar;
	}
}
