package common;

import java.util.Arrays;

/**
 * A server text: a template id plus the values for its placeholders. The text for the id comes
 * from a StringExResolver (see com.zenrino.pgbackend.data.StringExUtils); a value may itself be a
 * StringEx.
 */
public class StringEx {

    private int templateID;
    private Object[] params;

    public StringEx() {
        this(0);
    }

    public StringEx(int templateID, Object... params) {
        this.templateID = templateID;
        this.params = params != null ? params : new Object[0];
    }

    public int getTemplateID() {
        return templateID;
    }

    public Object[] getParams() {
        return params;
    }

    public boolean equals(Object o) {
        if (!(o instanceof StringEx)) {
            return false;
        }
        StringEx other = (StringEx) o;
        return templateID == other.templateID && Arrays.deepEquals(params, other.params);
    }

    public int hashCode() {
        return templateID * 31 + Arrays.deepHashCode(params);
    }

    public String toString() {
        return "|tI-" + templateID + "|p-" + Arrays.deepToString(params);
    }
}
