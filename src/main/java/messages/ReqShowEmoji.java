/*
 * Carries one int emoji id as a message named ReqShowEmoji, with constructors with and without
 * msgNumber, a getter, a setter and a pipe-delimited toString.
 */
package messages;

import common.Message;

public class ReqShowEmoji extends Message {

    private static final String MESSAGE_NAME = "ReqShowEmoji";
    
    /**
     * Not range-checked; it is 0 when the no-argument constructor is used.
     */
    private int emojiId;

    public ReqShowEmoji() {     }

    public ReqShowEmoji(int emojiId){
        this.emojiId = emojiId;
    }

    public ReqShowEmoji(int msgNumber, int emojiId){
        super(msgNumber);
        this.emojiId = emojiId;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public int getEmojiId(){
        return emojiId;
    }

    public void setEmojiId(int emojiId){
        this.emojiId = emojiId;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|eI-").append(this.emojiId);
        return s.toString();
    }
}
