/*
 * Encodes message fields onto a DataOutputStream for ByteMessageInputStream to read back.
 * Fixed-size primitives are written as they are. Strings, byte arrays, lists, maps and messages
 * get an int prefix in which -1 stands for null, while StringEx gets a boolean presence flag.
 * putObject writes a one-byte tag from the T_ constants before each value so the reader can pick
 * the type, and it recurses for containers. A message is written as the codec's class id followed
 * by the body the codec writes through this same stream.
 */
package common;

import common.interfaces.IMessageOutputStream;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Writes message fields big-endian. Strings are [int length, -1 for null][UTF-8 bytes]; objects
 * (in lists, maps, StringEx values and putObject) start with a one-byte type tag.
 */
public class ByteMessageOutputStream implements IMessageOutputStream {

    /**
     * These tag values are shared with ByteMessageInputStream's switch, so both sides must use the
     * same numbers for the same types.
     */
    static final byte T_NULL = 0;
    static final byte T_INT = 1;
    static final byte T_LONG = 2;
    static final byte T_STRING = 3;
    static final byte T_BOOLEAN = 4;
    static final byte T_BYTE = 5;
    static final byte T_SHORT = 6;
    static final byte T_CHAR = 7;
    static final byte T_FLOAT = 8;
    static final byte T_DOUBLE = 9;
    static final byte T_BYTES = 10;
    static final byte T_STRINGEX = 11;
    static final byte T_MESSAGE = 12;
    static final byte T_LIST = 13;
    static final byte T_MAP = 14;
    static final byte T_TIMESTAMP = 15;
    static final byte T_DATE = 16;
    static final byte T_INTS = 17;
    static final byte T_LONGS = 18;
    static final byte T_STRINGS = 19;
    static final byte T_OBJECTS = 20;

    private final DataOutputStream out;
    private final MessageCodec codec;

    public ByteMessageOutputStream(DataOutputStream out, MessageCodec codec) {
        this.out = out;
        this.codec = codec;
    }

    public void put(int value) throws IOException {
        out.writeInt(value);
    }

    public void put(long value) throws IOException {
        out.writeLong(value);
    }

    public void put(String value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        // The prefix counts UTF-8 bytes, not chars. For example, "é" is 1 char but writes length 2
        // followed by 2 bytes.
        byte[] b = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    public void put(boolean value) throws IOException {
        out.writeBoolean(value);
    }

    public void put(byte value) throws IOException {
        out.writeByte(value);
    }

    public void put(short value) throws IOException {
        out.writeShort(value);
    }

    public void put(char value) throws IOException {
        out.writeChar(value);
    }

    public void put(float value) throws IOException {
        out.writeFloat(value);
    }

    public void put(double value) throws IOException {
        out.writeDouble(value);
    }

    public void put(byte[] value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(value.length);
        out.write(value);
    }

    public void put(StringEx value) throws IOException {
        // A StringEx uses a boolean presence flag instead of a -1 length, and the reader checks
        // that flag first.
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeInt(value.getTemplateID());
            Object[] params = value.getParams();
            // Each parameter goes through putObject, so each carries its own type tag and may be
            // any supported type, nested containers included.
            out.writeInt(params.length);
            for (Object p : params) {
                putObject(p);
            }
        }
    }

    public void put(Message value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        int id = codec.getClassId(value.getClass());
        // The id is checked before this method writes any part of the message; an unknown class
        // throws instead of producing a header without a body.
        if (id < 0) {
            throw new IOException("No class id for " + value.getClass().getName());
        }
        out.writeInt(id);
        // The codec writes the fields through this stream, so values nested inside a message use
        // the same encoding.
        codec.writeBody(this, value);
    }

    public void put(List value) throws IOException {
        putCollection(value);
    }

    private void putCollection(Collection value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(value.size());
        for (Object o : value) {
            putObject(o);
        }
    }

    public void put(Map value) throws IOException {
        if (value == null) {
            out.writeInt(-1);
            return;
        }
        // Entries are written in the map's iteration order, each key followed by its value, and
        // each one with its own tag.
        out.writeInt(value.size());
        for (Object o : value.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            putObject(e.getKey());
            putObject(e.getValue());
        }
    }

    /**
     * Where types overlap, the order of the instanceof tests decides the tag. Timestamp extends
     * Date and a String[] is an Object[], so the more specific type is tested first.
     */
    public void putObject(Object value) throws IOException {
        if (value == null) {
            out.writeByte(T_NULL);
        } else if (value instanceof Integer) {
            out.writeByte(T_INT);
            put(((Integer) value).intValue());
        } else if (value instanceof Long) {
            out.writeByte(T_LONG);
            put(((Long) value).longValue());
        } else if (value instanceof String) {
            out.writeByte(T_STRING);
            put((String) value);
        } else if (value instanceof Boolean) {
            out.writeByte(T_BOOLEAN);
            put(((Boolean) value).booleanValue());
        } else if (value instanceof Byte) {
            out.writeByte(T_BYTE);
            put(((Byte) value).byteValue());
        } else if (value instanceof Short) {
            out.writeByte(T_SHORT);
            put(((Short) value).shortValue());
        } else if (value instanceof Character) {
            out.writeByte(T_CHAR);
            put(((Character) value).charValue());
        } else if (value instanceof Float) {
            out.writeByte(T_FLOAT);
            put(((Float) value).floatValue());
        } else if (value instanceof Double) {
            out.writeByte(T_DOUBLE);
            put(((Double) value).doubleValue());
        } else if (value instanceof byte[]) {
            out.writeByte(T_BYTES);
            put((byte[]) value);
        } else if (value instanceof StringEx) {
            out.writeByte(T_STRINGEX);
            put((StringEx) value);
        } else if (value instanceof Message) {
            out.writeByte(T_MESSAGE);
            put((Message) value);
        } else if (value instanceof Collection) {
            // Every Collection takes the T_LIST tag, so a Set is read back as an ArrayList that
            // holds its elements in iteration order.
            out.writeByte(T_LIST);
            putCollection((Collection) value);
        } else if (value instanceof Map) {
            out.writeByte(T_MAP);
            put((Map) value);
        } else if (value instanceof Timestamp) {
            // Tested before Date because a Timestamp is also a Date. Only epoch milliseconds are
            // written, and the reader builds a new Timestamp from them.
            out.writeByte(T_TIMESTAMP);
            put(((Timestamp) value).getTime());
        } else if (value instanceof Date) {
            out.writeByte(T_DATE);
            put(((Date) value).getTime());
        } else if (value instanceof int[]) {
            // Primitive arrays carry no -1 null marker, because a null value is caught first by
            // the T_NULL test above.
            out.writeByte(T_INTS);
            int[] a = (int[]) value;
            out.writeInt(a.length);
            for (int v : a) {
                out.writeInt(v);
            }
        } else if (value instanceof long[]) {
            out.writeByte(T_LONGS);
            long[] a = (long[]) value;
            out.writeInt(a.length);
            for (long v : a) {
                out.writeLong(v);
            }
        } else if (value instanceof String[]) {
            // Checked before Object[] because a String[] also passes that test. Elements use the
            // plain string layout, with no per-element tag.
            out.writeByte(T_STRINGS);
            String[] a = (String[]) value;
            out.writeInt(a.length);
            for (String v : a) {
                put(v);
            }
        } else if (value instanceof Object[]) {
            // Any other reference array, such as Integer[], lands here and is read back as an
            // Object[] with tagged elements.
            out.writeByte(T_OBJECTS);
            Object[] a = (Object[]) value;
            out.writeInt(a.length);
            for (Object v : a) {
                putObject(v);
            }
        } else {
            // A type with no tag, such as an object that is neither a Message nor one of the types
            // above, makes the write fail.
            throw new IOException("Cannot write a " + value.getClass().getName());
        }
    }
}
