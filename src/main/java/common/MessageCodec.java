/*
 * Holds an ordered list of PGMessageFactory instances and routes each message to the first one
 * that claims it: by runtime class when encoding, and by wire id when decoding. encode and decode
 * each wrap a byte array in a fresh stream and pass it to writeBody or readBody, which find the
 * factory and let it write or read the fields. Factories may be added after construction, and
 * every access to the list is synchronized on the codec.
 */
package common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The set of message factories both ends share: it finds the wire id of a message class and turns
 * messages into body bytes and back.
 */
public class MessageCodec {

    private final List<PGMessageFactory> factories = new ArrayList<PGMessageFactory>();

    public MessageCodec(PGMessageFactory... factories) {
        for (PGMessageFactory f : factories) {
            addFactory(f);
        }
    }

    public synchronized void addFactory(PGMessageFactory factory) {
        factories.add(factory);
    }

    /**
     * Returns the first factory, in the order they were added, that claims the class, so if two
     * factories claim the same class the later one is never consulted.
     */
    public synchronized PGMessageFactory factoryFor(Class clazz) {
        for (PGMessageFactory f : factories) {
            if (f.handles(clazz)) {
                return f;
            }
        }
        return null;
    }

    public synchronized PGMessageFactory factoryFor(int classId) {
        for (PGMessageFactory f : factories) {
            if (f.handles(classId)) {
                return f;
            }
        }
        return null;
    }

    /**
     * @return the wire id, or -1 for a class no factory knows
     */
    public int getClassId(Class clazz) {
        PGMessageFactory f = factoryFor(clazz);
        return f == null ? -1 : f.getClassId(clazz);
    }

    /**
     * Never returns null: an id no factory claims, such as 99, gives the text unknown(99), so the
     * result can go straight into log text.
     */
    public String getClassName(int classId) {
        PGMessageFactory f = factoryFor(classId);
        Class c = f == null ? null : f.getClassForId(classId);
        return c == null ? "unknown(" + classId + ")" : c.getName();
    }

    public byte[] encode(Message message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ByteMessageOutputStream out = new ByteMessageOutputStream(new DataOutputStream(bytes), this);
        writeBody(out, message);
        return bytes.toByteArray();
    }

    /**
     * The class id arrives from outside the body. The request server peer id travels in the frame,
     * so decode leaves it unset and the caller must fill it in.
     */
    public Message decode(int classId, byte[] body) throws IOException {
        ByteMessageInputStream in = new ByteMessageInputStream(new DataInputStream(new ByteArrayInputStream(body)), this);
        return readBody(in, classId);
    }

    void writeBody(ByteMessageOutputStream out, Message message) throws IOException {
        PGMessageFactory f = factoryFor(message.getClass());
        if (f == null) {
            throw new IOException("No factory for " + message.getClass().getName());
        }
        f.write(out, message);
    }

    Message readBody(ByteMessageInputStream in, int classId) throws IOException {
        PGMessageFactory f = factoryFor(classId);
        if (f == null) {
            throw new IOException("No factory for class id " + classId);
        }
        // newMessage builds an empty instance by reflection, and read then fills it, starting with
        // the message number.
        Message m = f.newMessage(classId);
        f.read(in, m);
        return m;
    }
}
