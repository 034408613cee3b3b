/*
 * Each put overload writes one field, and the static type at the call site picks the overload. A
 * getter returning long therefore goes through put(long) and must be read back with getLong.
 */
package common.interfaces;

import common.Message;
import common.StringEx;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Writes the fields of a message body; IMessageInputStream reads them back in the same order.
 */
public interface IMessageOutputStream {

    void put(int value) throws IOException;

    void put(long value) throws IOException;

    void put(String value) throws IOException;

    void put(boolean value) throws IOException;

    void put(byte value) throws IOException;

    void put(short value) throws IOException;

    void put(char value) throws IOException;

    void put(float value) throws IOException;

    void put(double value) throws IOException;

    void put(byte[] value) throws IOException;

    void put(StringEx value) throws IOException;

    void put(Message value) throws IOException;

    void put(List value) throws IOException;

    void put(Map value) throws IOException;

    /**
     * The serializers write nested balance messages with putObject rather than put(Message) and
     * read them back with getObject and a cast, so both ends must use the same pairing.
     */
    void putObject(Object value) throws IOException;
}
