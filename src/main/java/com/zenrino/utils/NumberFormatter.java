/*
 * Turns long amounts into display text, optionally with a currency symbol and K/M abbreviations.
 * Most methods treat the value as cents, while DiamondFormat treats it as a plain count. Each
 * instance keeps a symbol, a FormatType and one default-locale NumberFormat capped at two fraction
 * digits. The non-NORMAL FormatType routes the general entry points to a German-grouped style with
 * comma cents and the symbol after the amount. The private helpers temporarily change fraction
 * digits, grouping or rounding on the shared NumberFormat and then reset them, so later calls see
 * the constructor's settings.
 */
package com.zenrino.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter {
	/**
	 * With a null symbol, no currency symbol is ever added to this formatter's output.
	 */
	public static final NumberFormatter EMPTY = new NumberFormatter(null);

	public static enum FormatType {
		NORMAL, DanskeSpil,
	}

	private NumberFormat format;
	private final String currencySymbol;
	private final FormatType formatType;

	public NumberFormatter(String currencySymbol) {
		this.currencySymbol = currencySymbol;
		this.formatType = FormatType.NORMAL;
		this.format = NumberFormat.getInstance();
		this.format.setMaximumFractionDigits(2);
	}

	public NumberFormatter(String currencySymbol, FormatType formatType) {
		this.currencySymbol = currencySymbol;
		this.formatType = formatType;

		this.format = NumberFormat.getInstance();
		this.format.setMaximumFractionDigits(2);
	}

	public String format(long value) {
		return format(value, false);
	}

	public String WithOutGrouping(long value) {
		return WithOutGrouping(value, false);
	}

	public String format(long value, boolean abbreviate) {
		String res;
		int intValue = (value < 0) ? -1 : ((value == 0) ? 0 : 1);
		switch (formatType) {
			case DanskeSpil:
				res = formatDanskeSpil(value);
				break;

			case NORMAL:
			default:
				res = formatDefault(value, abbreviate, true);
				break;
		}
		return res;
	}

	public String formatSpinsAnimation(long value, boolean abbreviate) {
		String res;
		res = formatDefaultForSpins(value, abbreviate, true);
		return res;
	}

	public String formatWithoutCurrencySymbol(long value) {
		String res;
		int intValue = (value < 0) ? -1 : ((value == 0) ? 0 : 1);
		switch (formatType) {
			case DanskeSpil:
				res = formatDanskeSpil(value);
				break;

			case NORMAL:
			default:
				res = formatDefault(value, false, false);
				break;
		}
		return res;
	}

	public String WithOutGrouping(long value, boolean abbreviate) {
		String res;
		int intValue = (value < 0) ? -1 : ((value == 0) ? 0 : 1);
		switch (formatType) {
			case DanskeSpil:
				res = formatDanskeSpil(value);
				break;

			case NORMAL:
			default:
				res = DMFormatDefaultWithOutGrouping(value, abbreviate);
				break;
		}
		return res;
	}

	/**
	 * Converts cents to units, e.g. -123456 gives "-", the symbol, then "1,234.56" in an English
	 * locale. With abbreviate, amounts of 10000 units or more switch to K, and from 999995 units
	 * to M, because 999995/1000 would round up to show "1,000K".
	 */
	private String formatDefault(long value, boolean abbreviate, boolean appendCurrencyToNormal) {
		double doubleValue = (double)Math.abs(value)/100.d;
		String res = "";
		if (value < 0) res += "-";

		if (currencySymbol != null && appendCurrencyToNormal)
			res += currencySymbol;

		if (value == 0) {
			res += "0";
		} else if (abbreviate && doubleValue >= 10000.0d) {
			if (doubleValue >= 999995.0d) {
				res += format.format(doubleValue / 1000000.0d);
				res += "M";
			} else if (doubleValue >= 10000.0d) {
				res += format.format(doubleValue / 1000.0d);
				res += "K";
			}
		} else {
			int minFD = format.getMinimumFractionDigits();
			// Whole amounts show no decimals and all others show exactly two: 500 cents gives "5",
			// and 510 gives "5.10".
			int fd = value % 100 == 0 ? 0 : 2;
			format.setMinimumFractionDigits(fd);
			if (!appendCurrencyToNormal)
				format.setGroupingUsed(false);
			res += format.format(doubleValue);
			format.setGroupingUsed(true);

			format.setMinimumFractionDigits(minFD);
		}
 		 
		return res;
	}

	private String formatDefaultForSpins(long value, boolean abbreviate, boolean appendCurrencyToNormal) {
		double doubleValue = (double)Math.abs(value)/100.f;
		String res = "";

		if (value < 0) res += "-";

		if (currencySymbol != null && appendCurrencyToNormal)
			res += currencySymbol;

		if (value == 0) {
			res += "0";
		} else if (abbreviate && doubleValue >= 10000.0d) {
			if (doubleValue >= 999995.0d) {
				res += format.format(doubleValue / 1000000.0d);
				res += "M";
			} else if (doubleValue >= 10000.0d) {
				res += format.format(doubleValue / 1000.0d);
				res += "K";
			}
		} else {
			int minFD = format.getMinimumFractionDigits();
			int fd = value % 100 == 0 ? 0 : 2;
			format.setMinimumFractionDigits(fd);
			// Unlike formatDefault, grouping is always off here, even when the symbol is added.
			format.setGroupingUsed(false);
			res += format.format(doubleValue);
			format.setGroupingUsed(true);

			format.setMinimumFractionDigits(minFD);
		}

		return res;
	}

	/**
	 * Rounds down throughout. For example, 12345 cents gives "123", 1234 gives "12.34", and 500000
	 * gives "5000". From 10000 units, one decimal is kept with "k" or "M": 1234567 cents is
	 * 12345.67 units, which gives "12.3k". A whole-unit value keeps no decimal, so 1550000 gives
	 * "15k".
	 */
	public String bountyFormatDefault(long value){
		int fd = value % 100 == 0 ? 0 : 2;
		int fdAfterRound = value % 100 == 0 ? 0 : 1;

		int fdOld = format.getMaximumFractionDigits();
		RoundingMode rmOld = format.getRoundingMode();
		format.setGroupingUsed(false);
		format.setRoundingMode(RoundingMode.DOWN);
		double doubleValue = (double)Math.abs(value)/100.d;
		String res = "";
		if (value < 0) res += "-";
		if (currencySymbol != null) res += currencySymbol;
		if (value == 0) {
			res += "0";
		}
		else if(doubleValue <= 1000.0d){
			if(doubleValue >= 100.0d ){
				res += format.format((int)doubleValue);
			}
			else{
				format.setMaximumFractionDigits(fd);
				res += format.format(doubleValue);
			}
		}
		else if(doubleValue > 1000.0d && doubleValue < 10000.0d){
			int integerPart = (int)doubleValue;
			res += format.format(integerPart);
		}
		else if (doubleValue >= 10000.0d && doubleValue < 1000000.0d) {
			format.setMaximumFractionDigits(fdAfterRound);
			res += format.format(doubleValue / 1000.0d);
			res += "k";
		}
		else if(doubleValue >= 1000000.0d){
			format.setMaximumFractionDigits(fdAfterRound);
			res += format.format(doubleValue / 1000000.0d);
			res += "M";
		}
		format.setMaximumFractionDigits(fdOld);
		format.setRoundingMode(rmOld);
		format.setGroupingUsed(true);
		return res;
	}

	/**
	 * Like formatDefault, but grouping stays off for the whole call, abbreviations included. The
	 * symbol is added whenever it is non-null, and thousands use a lowercase "k".
	 */
	private String DMFormatDefaultWithOutGrouping(long value, boolean abbreviate) {
		format.setGroupingUsed(false);
		double doubleValue = (double) Math.abs(value) / 100.d;
		String res = "";
		if (value < 0) res += "-";

		if (currencySymbol != null)
			res += currencySymbol;

		if (value == 0) {
			res += "0";
		} else if (abbreviate && doubleValue >= 10000.0d) {
			if (doubleValue >= 999995.0d) {
				res += format.format(doubleValue / 1000000.0d);
				res += "M";
			} else if (doubleValue >= 10000.0d) {
				res += format.format(doubleValue / 1000.0d);
				res += "k";
			}
		} else {
			int minFD = format.getMinimumFractionDigits();
			int fd = value % 100 != 0 ? 2 : 0;
			format.setMinimumFractionDigits(fd);
			res += format.format(doubleValue);
			format.setMinimumFractionDigits(minFD);
		}
		format.setGroupingUsed(true);
		return res;
	}

	/**
	 * Splits the absolute value into units and cents with integer arithmetic, then groups the
	 * units with German dots. For example, -123405 with symbol S gives "-1.234,05 S.", and zero
	 * gives "0 S.".
	 */
	private String formatDanskeSpil(long value) {
		String valueStr;
		long centInront = Math.abs(value);
		long cents = centInront % 100L;
		centInront /= 100L;
		if (value == 0) {
			valueStr = "0";
		} else {
			valueStr = (value < 0 ? "-" : "") + NumberFormat.getIntegerInstance(Locale.GERMAN).format(centInront);
			if (cents > 0) {
				valueStr += ",";
				// cents always take two digits
				valueStr += cents < 10 ? "0" + cents : String.valueOf(cents);
			}
		}
		if (currencySymbol != null) {
			valueStr += " ";
			valueStr += currencySymbol;
			valueStr += ".";
		}
		return valueStr;
	}

	/**
	 * Treats value as a plain count, not cents: 9999 gives "9,999" and 1234567 gives "1.23M".
	 * Every negative value falls into the under-10000 branch, so it is never abbreviated.
	 */
	public String DiamondFormat(long value) {
		double doubleValue;
		String res = "";
		if (value < 0) res += "-";
		if (value == 0) {
			res += "0";
		} else if (value < 10000L) {
			res += format.format(Math.abs(value));
		} else if (value >= 999995L) {
			doubleValue = value / 1000000.0d;
			res += format.format(doubleValue);
			res += "M";
		} else if (value >= 10000l) {
			doubleValue = value / 1000.0d;
			res += format.format(doubleValue);
			res += "k";
		}
		return res;
	}

	public String getCurrencySymbol() {
		return this.currencySymbol;
	}
}
