/*
 * Carries an animation id and a target seat number as a message named ReqThrowAnimation. The
 * values enter through a constructor or setters, come back unchanged through getters, and toString
 * prints them in declaration order after the name and msgNumber.
 */
package messages;

import common.Message;

public class ReqThrowAnimation extends Message {

    private static final String MESSAGE_NAME = "ReqThrowAnimation";

    private int animationId;
    /**
     * Stored as a byte, so only seat numbers from -128 to 127 fit; a larger int has to be cast by
     * the caller before it can be passed in.
     */
    private byte destinationPlayerSeatNo;       //destination

    public ReqThrowAnimation() {        }

    public ReqThrowAnimation(int animationId, byte destinationPlayerSeatNo){
        this.animationId = animationId;
        this.destinationPlayerSeatNo = destinationPlayerSeatNo;
    }

    /**
     * msgNumber is given to Message first; the two-argument constructor above leaves it to
     * Message's no-argument constructor.
     */
    public ReqThrowAnimation(int msgNumber, int animationId, byte destinationPlayerSeatNo){
        super(msgNumber);
        this.animationId = animationId;
        this.destinationPlayerSeatNo = destinationPlayerSeatNo;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public int getAnimationId(){
        return animationId;
    }

    public byte getDestinationPlayerSeatNo(){
        return destinationPlayerSeatNo;
    }

    public void setAnimationId(int animationId){
        this.animationId = animationId;
    }

    public void setDestinationPlayerSeatNo(byte destinationPlayerSeatNo){
        this.destinationPlayerSeatNo = destinationPlayerSeatNo;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        s.append("|aI-").append(this.animationId);
        // The byte prints as a signed decimal, so seat 4 appears as |dPSN-4.
        s.append("|dPSN-").append(this.destinationPlayerSeatNo);
        return s.toString();
    }
}
