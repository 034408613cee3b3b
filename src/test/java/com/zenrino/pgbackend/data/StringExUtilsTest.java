package com.zenrino.pgbackend.data;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;

import common.StringEx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Server texts (StringEx) rendered with the templates of the app's string table: typed 1-based
 * placeholders (%1s, %2C, %3T...), nested texts, amounts only where the template says so, the
 * 0-based {n} form, and unknown templates.
 */
public class StringExUtilsTest {

    private final StringExResolver table = StringExResolver.ResourceResolver();

    @Test
    public void typedPlaceholdersTakeTheValuesAndNestedTexts() {
        // "%1s wins %2C playchips from the main pot with three of a kind, %3T."; 10076 = "Jacks"
        StringEx win = new StringEx(10144, "bob", 1550L, new StringEx(10076));
        assertEquals("bob wins 15.50 playchips from the main pot with three of a kind, Jacks.",
                StringExUtils.makeString(win, null, table, NumberFormatter.EMPTY, true));
        // "... %1n tournament chips added. %2C deducted ...": only %2C is an amount
        assertEquals("Your rebuy was processed successfully. 3000 tournament chips added. 5 deducted from your account.",
                new StringExUtils(null, table, NumberFormatter.EMPTY, true).makeString(new StringEx(10152, 3000L, 500L)));
        assertEquals("Expires in 3 Days", StringExUtils.buildString("Expires in %1s Days", null, table, 3L));
    }

    @Test
    public void bracePlaceholdersAndUnknownTemplates() {
        StringExResolver.DynamicStringExResolver server = StringExResolver.DynamicResolver(table);
        server.putTemplate(1, "{0} has {1} ({2})");
        assertEquals("ann has Jacks ({2})", StringExUtils.makeString(new StringEx(1, "ann", new StringEx(10076)), server));
        assertNull(StringExUtils.makeString(new StringEx(424242, "x"), table));
        // a missing value and an unknown nested text leave their places empty
        assertEquals(" has  ({2})", StringExUtils.makeString(new StringEx(1, null, new StringEx(424242)), server));
    }
}
