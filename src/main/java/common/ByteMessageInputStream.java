/*
 * Decodes values from a DataInputStream in the layout ByteMessageOutputStream writes: big-endian
 * primitives, length prefixes and one-byte type tags. Typed getters must be called in the same
 * order and with the same types the writer used, because outside getObject the stream holds no
 * markers for fields. getObject dispatches on the tag and recurses for lists, maps, StringEx
 * parameters and object arrays. Messages are rebuilt by the MessageCodec from their class id.
 * Counts are checked against MAX_COUNT before anything is allocated, and malformed input ends in
 * an IOException.
 */
package common;

import common.interfaces.IMessageInputStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads what ByteMessageOutputStream wrote.
 */
public class ByteMessageInputStream implements IMessageInputStream {

    /**
     * 2^24 = 16,777,216 elements or bytes. A larger or corrupt length is rejected before an array
     * of that size is allocated.
     */
    private static final int MAX_COUNT = 1 << 24;

    private final DataInputStream in;
    private final MessageCodec codec;

    public ByteMessageInputStream(DataInputStream in, MessageCodec codec) {
        this.in = in;
        this.codec = codec;
    }

    public int getInt() throws IOException {
        return in.readInt();
    }

    public long getLong() throws IOException {
        return in.readLong();
    }

    public String getString() throws IOException {
        int len = in.readInt();
        // Any negative length reads as null, matching the -1 the writer puts for a null string; a
        // length of 0 gives the empty string.
        if (len < 0) {
            return null;
        }
        checkCount(len);
        byte[] b = new byte[len];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public boolean getBoolean() throws IOException {
        return in.readBoolean();
    }

    public byte getByte() throws IOException {
        return in.readByte();
    }

    public short getShort() throws IOException {
        return in.readShort();
    }

    public char getChar() throws IOException {
        return in.readChar();
    }

    public float getFloat() throws IOException {
        return in.readFloat();
    }

    public double getDouble() throws IOException {
        return in.readDouble();
    }

    public byte[] getBytes() throws IOException {
        int len = in.readInt();
        if (len < 0) {
            return null;
        }
        checkCount(len);
        byte[] b = new byte[len];
        in.readFully(b);
        return b;
    }

    public StringEx getStringEx() throws IOException {
        // A false flag means the writer had a null StringEx, so no template id or parameter count
        // follows.
        if (!in.readBoolean()) {
            return null;
        }
        int template = in.readInt();
        int n = in.readInt();
        checkCount(n);
        Object[] params = new Object[n];
        for (int i = 0; i < n; i++) {
            params[i] = getObject();
        }
        return new StringEx(template, params);
    }

    public Message getMessage() throws IOException {
        int id = in.readInt();
        // A negative id marks a null message. Otherwise the codec reads the body for that class id
        // and consumes its fields from this same stream.
        if (id < 0) {
            return null;
        }
        return codec.readBody(this, id);
    }

    public List getList() throws IOException {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        checkCount(n);
        // Elements are tagged objects, so the list may mix types. Any collection the writer sent,
        // a Set included, comes back as an ArrayList.
        List list = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            list.add(getObject());
        }
        return list;
    }

    public Map getMap() throws IOException {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        checkCount(n);
        // LinkedHashMap keeps entries in the order they were written, and a repeated key keeps the
        // later value. Each key is read before its value, matching the writer.
        Map map = new LinkedHashMap();
        for (int i = 0; i < n; i++) {
            Object k = getObject();
            map.put(k, getObject());
        }
        return map;
    }

    public Object getObject() throws IOException {
        byte tag = in.readByte();
        switch (tag) {
        case ByteMessageOutputStream.T_NULL:
            return null;
        case ByteMessageOutputStream.T_INT:
            return Integer.valueOf(getInt());
        case ByteMessageOutputStream.T_LONG:
            return Long.valueOf(getLong());
        case ByteMessageOutputStream.T_STRING:
            return getString();
        case ByteMessageOutputStream.T_BOOLEAN:
            return Boolean.valueOf(getBoolean());
        case ByteMessageOutputStream.T_BYTE:
            return Byte.valueOf(getByte());
        case ByteMessageOutputStream.T_SHORT:
            return Short.valueOf(getShort());
        case ByteMessageOutputStream.T_CHAR:
            return Character.valueOf(getChar());
        case ByteMessageOutputStream.T_FLOAT:
            return Float.valueOf(getFloat());
        case ByteMessageOutputStream.T_DOUBLE:
            return Double.valueOf(getDouble());
        case ByteMessageOutputStream.T_BYTES:
            return getBytes();
        case ByteMessageOutputStream.T_STRINGEX:
            return getStringEx();
        case ByteMessageOutputStream.T_MESSAGE:
            return getMessage();
        case ByteMessageOutputStream.T_LIST:
            return getList();
        case ByteMessageOutputStream.T_MAP:
            return getMap();
        case ByteMessageOutputStream.T_TIMESTAMP:
            // Timestamp and Date both carry epoch milliseconds, so the tag alone decides which
            // type comes back.
            return new Timestamp(getLong());
        case ByteMessageOutputStream.T_DATE:
            return new Date(getLong());
        // Primitive and string arrays have no null marker of their own; a null array is written as
        // T_NULL. A negative count here is therefore corrupt data, and checkCount throws.
        case ByteMessageOutputStream.T_INTS: {
            int n = in.readInt();
            checkCount(n);
            int[] a = new int[n];
            for (int i = 0; i < n; i++) {
                a[i] = in.readInt();
            }
            return a;
        }
        case ByteMessageOutputStream.T_LONGS: {
            int n = in.readInt();
            checkCount(n);
            long[] a = new long[n];
            for (int i = 0; i < n; i++) {
                a[i] = in.readLong();
            }
            return a;
        }
        case ByteMessageOutputStream.T_STRINGS: {
            int n = in.readInt();
            checkCount(n);
            String[] a = new String[n];
            for (int i = 0; i < n; i++) {
                a[i] = getString();
            }
            return a;
        }
        case ByteMessageOutputStream.T_OBJECTS: {
            int n = in.readInt();
            checkCount(n);
            Object[] a = new Object[n];
            for (int i = 0; i < n; i++) {
                a[i] = getObject();
            }
            return a;
        }
        default:
            // An unknown tag gives no way to know how many bytes its value spans, so the value
            // cannot be skipped.
            throw new IOException("Unknown type tag " + tag);
        }
    }

    /**
     * Rejects negative counts and counts above MAX_COUNT. For example, a count of -1 or of
     * 20,000,000 throws.
     */
    private static void checkCount(int n) throws IOException {
        if (n < 0 || n > MAX_COUNT) {
            throw new IOException("Bad count " + n);
        }
    }
}
