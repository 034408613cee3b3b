/*
 * Checks MessageCodec as built by PGMessageFactories.createCodec. The main test goes through every
 * class id registered in the five factories listed in factories(), builds each message twice, once
 * as constructed and once after fill gives every non-static field a non-default value, then
 * encodes, decodes and compares every field through normal. Other tests send a list of nested
 * winners, a balance response holding two nested balances and a nested StringEx, and check that an
 * unknown id or a cut body throws IOException and that the base Message class has no id.
 */
package common;

import common.serializers.PGMessageFactories;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messages.PotWinners;
import messages.ResponseUserBalanceInfo;
import messages.RealBalance;
import messages.PlayBalance;
import messages.Winner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The wire codec: every message class of every factory survives encode and decode with all its
 * fields (also unset ones), nested messages, lists and StringEx travel, and broken input is refused.
 */
public class MessageCodecTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own codec.
     */
    private final MessageCodec codec = PGMessageFactories.createCodec();

    @Test
    public void everyRegisteredMessageRoundTrips() throws Exception {
        int checked = 0;
        for (PGMessageFactory f : factories()) {
            for (Map.Entry<Integer, Class> e : f.getClasses().entrySet()) {
                // once as built (nulls and defaults), once with every field set
                for (boolean filled : new boolean[]{false, true}) {
                    // Each registered class must have an accessible no-argument constructor, or
                    // the test fails here.
                    Message m = (Message) e.getValue().getDeclaredConstructor().newInstance();
                    // The id the factory registers the class under is also the one passed to
                    // decode.
                    m.setMsgNumber(e.getKey());
                    if (filled) {
                        fill(m);
                    }
                    Message back = codec.decode(e.getKey(), codec.encode(m));
                    // Decode picks the class by id alone, so a wrong registration shows up here.
                    assertEquals(e.getValue(), back.getClass());
                    assertEquals(m.getMsgNumber(), back.getMsgNumber());
                    for (Field fld : fields(m.getClass())) {
                        // The class and field name form the assertion message, so a failure names
                        // the exact field that did not survive.
                        assertEquals(e.getValue().getSimpleName() + "." + fld.getName(), normal(fld.get(m)), normal(fld.get(back)));
                    }
                }
                // Counted once per class, not once per pass.
                checked++;
            }
        }
        // The lower bound keeps the test from passing when the factories register few or no
        // classes.
        assertTrue(checked > 150);
    }

    @Test
    public void nestedMessagesListsAndStringExTravel() throws Exception {
        List<Winner> winners = new ArrayList<Winner>();
        winners.add(new Winner("alice", 150L));
        winners.add(new Winner("bob", 50L));
        PotWinners pw = new PotWinners(1, winners);
        // The class id is looked up from the codec rather than written as a number.
        PotWinners back = (PotWinners) codec.decode(codec.getClassId(PotWinners.class), codec.encode(pw));
        assertEquals(2, back.getWinners().size());
        assertEquals("bob", ((Winner) back.getWinners().get(1)).getWinnerId());
        assertEquals(50L, ((Winner) back.getWinners().get(1)).getAmount());

        ResponseUserBalanceInfo r = new ResponseUserBalanceInfo(new RealBalance(1234L, 5L), new PlayBalance(99L));
        ResponseUserBalanceInfo rb = (ResponseUserBalanceInfo) codec.decode(codec.getClassId(r.getClass()), codec.encode(r));
        assertEquals(1234L, rb.getRealBalance().getAccountBalance());
        assertEquals(99L, rb.getPlayBalance().getChips());

        StringEx s = new StringEx(77, "x", Long.valueOf(3), new StringEx(5, "inner"));
        messages.MTCTResponse mr = new messages.MTCTResponse(1, 2, s);
        messages.MTCTResponse mb = (messages.MTCTResponse) codec.decode(codec.getClassId(mr.getClass()), codec.encode(mr));
        // Compared with assertEquals, so the decoded StringEx, with all its arguments including
        // the nested StringEx, must equal the one sent.
        assertEquals(s, mb.getMessage());
    }

    @Test
    public void brokenInputIsRefused() throws Exception {
        byte[] body = codec.encode(new PotWinners(1, new ArrayList<Winner>()));
        try {
            codec.decode(999999, body);
            fail("unknown class id");
        } catch (IOException expected) {
            // no factory knows the id
        }
        // Two bytes off the end are enough: decode must throw rather than return a message with
        // its last field missing.
        byte[] cut = java.util.Arrays.copyOf(body, body.length - 2);
        try {
            codec.decode(codec.getClassId(PotWinners.class), cut);
            fail("truncated body");
        } catch (IOException expected) {
            // the stream ends inside a field
        }
        // -1 is the codec's answer for a class with no registered id.
        assertEquals(-1, codec.getClassId(Message.class));
    }

    private List<PGMessageFactory> factories() {
        List<PGMessageFactory> list = new ArrayList<PGMessageFactory>();
        list.add(new common.serializers.ConnectionServiceSerializer());
        list.add(new common.serializers.TableServiceSerializer());
        list.add(new common.serializers.AccountServiceSerializer());
        list.add(new common.serializers.LobbyServiceSerializer());
        list.add(new lanviBex.PCLServiceSerializer());
        return list;
    }

    /**
     * Only fields declared by the class itself, not inherited ones, which is why the message
     * number is compared separately; static constants are skipped, and setAccessible lets private
     * fields be read and written.
     */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * int arrays compare by identity, so they become their text; nested messages are compared by
     * toString and lists element by element, and anything else as it is.
     */
    private static Object normal(Object o) {
        if (o instanceof int[]) {
            return java.util.Arrays.toString((int[]) o);
        }
        if (o instanceof Message) {
            return o.toString();
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object x : (List) o) {
                l.add(normal(x));
            }
            return l;
        }
        return o;
    }

    /** Gives every field a value that differs from its default. */
    private void fill(Message m) throws Exception {
        // n goes up before each field, so the first field gets 2 and each later field a larger
        // number; for example a first int field gets 1002 and a first long field 5000000002.
        int n = 1;
        for (Field f : fields(m.getClass())) {
            Class<?> t = f.getType();
            n++;
            // Types not handled below, such as arrays, keep their default value and so are only
            // checked as built.
            if (t == int.class) {
                f.setInt(m, 1000 + n);
            } else if (t == long.class) {
                // The value lies above the int range, so a long written as 32 bits would not come
                // back equal.
                f.setLong(m, 5000000000L + n);
            } else if (t == byte.class) {
                f.setByte(m, (byte) n);
            } else if (t == short.class) {
                // 300 + n lies above the byte range, so a short written as one byte would not come
                // back equal.
                f.setShort(m, (short) (300 + n));
            } else if (t == boolean.class) {
                f.setBoolean(m, true);
            } else if (t == double.class) {
                f.setDouble(m, 1.5 + n);
            } else if (t == String.class) {
                f.set(m, "s" + n);
            } else if (t == StringEx.class) {
                f.set(m, new StringEx(n, "p" + n, Integer.valueOf(n)));
            } else if (t == List.class) {
                // The list mixes a String and a Long, so the decoded elements must keep their
                // types for the lists to compare equal.
                List<Object> l = new ArrayList<Object>();
                l.add("a" + n);
                l.add(Long.valueOf(n));
                f.set(m, l);
            } else if (t == Map.class) {
                Map<Object, Object> map = new LinkedHashMap<Object, Object>();
                // A Byte key and a Long value: the decoded map must keep both types for equals to
                // hold.
                map.put(Byte.valueOf((byte) 2), Long.valueOf(n));
                f.set(m, map);
            } else if (t == java.sql.Timestamp.class) {
                f.set(m, new java.sql.Timestamp(1700000000000L + n));
            } else if (Message.class.isAssignableFrom(t)) {
                // A nested message field gets a new instance of its own type carrying only a
                // message number.
                Message inner = (Message) t.getDeclaredConstructor().newInstance();
                inner.setMsgNumber(n);
                f.set(m, inner);
            }
        }
        assertNotNull(m);
    }
}
