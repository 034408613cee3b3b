/*
 * Builds a BwinexData from a scheme URL by taking the text after the first "//" and splitting it
 * on "/" into a four-slot array. Slots with no segment stay null, so a URL without "//" yields
 * four nulls.
 */
package com.zenrino.utils;

public class BwinURLSchemeDataExtractor {
	public static BwinexData extractData(String schemeURL)
	{
		String decodedData[] = parseUrl(schemeURL);
		BwinexData bwinexData = new BwinexData(decodedData);
		return bwinexData;
	}
	
	/*
	 * Splits the part after "//" into at most four "/"-separated segments.
	 */
	private static String[] parseUrl(String schemeURL)
	{
		String data[] = new String[4];
		if(schemeURL.contains("//"))
		{
			int startIndex = schemeURL.indexOf("//");
			
			String urlData = schemeURL.substring(startIndex+2, schemeURL.length());
			String temp[] = urlData.split("/");
			for(int i=0;i<temp.length;i++)
			{
				if(i<data.length)
				{
					data[i] = temp[i];
				}
				else
				{
					break;
				}
			}
		}
		return data;
	}

}
