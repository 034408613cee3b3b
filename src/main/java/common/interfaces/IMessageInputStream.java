package common.interfaces;

import common.Message;
import common.StringEx;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads the fields of a message body in the order they were put. Nested messages, lists and maps
 * carry their own type tags, so they can be read without knowing their element types.
 */
public interface IMessageInputStream {

    int getInt() throws IOException;

    long getLong() throws IOException;

    String getString() throws IOException;

    boolean getBoolean() throws IOException;

    byte getByte() throws IOException;

    short getShort() throws IOException;

    char getChar() throws IOException;

    float getFloat() throws IOException;

    double getDouble() throws IOException;

    byte[] getBytes() throws IOException;

    StringEx getStringEx() throws IOException;

    Message getMessage() throws IOException;

    List getList() throws IOException;

    Map getMap() throws IOException;

    Object getObject() throws IOException;
}
