/*
 * Carries four strings, a long id and an int toast as a Message, filled by either constructor or
 * by the setters and read back through the getters. toString joins them in field order after the
 * fixed name and the inherited message number. Nothing validates or converts any value.
 */
package messages;

import common.Message;

public class PCLMessage extends Message {

    private static final String MESSAGE_NAME = "PCLMessage";
    
    private String    pl;
    private String    type;
    private String    name;
    private String    time;
    private long      id;
    /**
     * An int, unlike the long id; it is printed as a plain number.
     */
    private int      toast;

    public PCLMessage() {

        super();
    }

    public PCLMessage(int messageNumber, String pl, String type, String name, String time, long id, int toast) {

        super(messageNumber);
        this.pl = pl;
        this.type = type;
        this.name = name;
        this.time = time;
        this.id = id;
        this.toast = toast;
    }

    /**
     * The same as the constructor above except that Message's no-arg constructor runs in place of
     * one given a message number.
     */
    public PCLMessage(String pl, String type, String name, String time, long id, int toast) {

        super();
        this.pl = pl;
        this.type = type;
        this.name = name;
        this.time = time;
        this.id = id;
        this.toast = toast;
    }

    @Override
    public final String _getMessageName() {

        return MESSAGE_NAME;
    }

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPl() {
		return pl;
	}

	public String getTime() {
		return time;
	}

	public int getToast() {
		return toast;
	}

	public String getType() {
		return type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setToast(int toast) {
		this.toast = toast;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
    public String toString() {
        StringBuffer strBuff = new StringBuffer();
        // Three values share the label |t-: type, time and toast. A line such as
        // |MN-PCLMessage|mN-3|p-a|t-b|n-c|t-d|i-9|t-1 can therefore be read only by position, and
        // null strings print as null.
        strBuff.append("|MN-").append(MESSAGE_NAME).append("|mN-").append(msgNumber).append("|p-").append(pl).append("|t-").append(type).append("|n-").append(name).append("|t-").append(time).append("|i-").append(id).append("|t-").append(toast);
        return strBuff.toString();
    }
}
