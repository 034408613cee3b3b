package common;

import common.interfaces.IMessageInputStream;
import common.interfaces.IMessageOutputStream;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps wire class ids to message classes for one service and reads/writes their bodies. A subclass
 * fills classes (id -> class) and ids (class -> id) in its constructor and dispatches read and write
 * on the class id of the message.
 */
public abstract class PGMessageFactory {

    protected Map<Integer, Class> classes = new HashMap<Integer, Class>();

    protected Map<Class, Integer> ids = new HashMap<Class, Integer>();

    /**
     * @return the wire id of the class, or -1 when this factory does not know it
     */
    public int getClassId(Class clazz) {
        Integer id = ids.get(clazz);
        return id == null ? -1 : id.intValue();
    }

    public Class getClassForId(int classId) {
        return classes.get(Integer.valueOf(classId));
    }

    public boolean handles(int classId) {
        return classes.containsKey(Integer.valueOf(classId));
    }

    public boolean handles(Class clazz) {
        return ids.containsKey(clazz);
    }

    public Map<Integer, Class> getClasses() {
        return classes;
    }

    /**
     * Makes an empty message of the class registered under the id.
     */
    public Message newMessage(int classId) throws IOException {
        Class clazz = getClassForId(classId);
        if (clazz == null) {
            throw new IOException("Unknown class id " + classId);
        }
        try {
            return (Message) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IOException("Cannot create " + clazz.getName(), e);
        }
    }

    public abstract void read(IMessageInputStream in, Message message) throws IOException;

    public abstract void write(IMessageOutputStream out, Message message) throws IOException;
}
