/*
 * Carries two raw lists, screen names and full names, as a message named ProPlayerList. Both lists
 * are kept by reference from a constructor or setter and returned as they are by the getters.
 * Nothing checks that the lists have the same length or that their entries line up.
 */
package messages;

import common.Message;

import java.util.List;

public class ProPlayerList extends Message {
    private static final String MESSAGE_NAME = "ProPlayerList";

    private List proPlayerScreenNames;
    private List proPlayerFullNames;

    public ProPlayerList() {    }

    /**
     * msgNumber goes to Message before the lists are stored; the two-argument constructor below
     * leaves it to Message's no-argument constructor.
     */
    public ProPlayerList(int msgNumber, List proPlayerScreenNames, List proPlayerFullNames){
        super(msgNumber);
        this.proPlayerScreenNames = proPlayerScreenNames;
        this.proPlayerFullNames = proPlayerFullNames;
    }

    public ProPlayerList(List proPlayerScreenNames, List proPlayerFullNames){
        this.proPlayerScreenNames = proPlayerScreenNames;
        this.proPlayerFullNames = proPlayerFullNames;
    }

    public final String _getMessageName(){
        return MESSAGE_NAME;
    }

    public List getProPlayerFullNames(){
        return proPlayerFullNames;
    }

    public List getProPlayerScreenNames(){
        return proPlayerScreenNames;
    }

    public void setProPlayerFullNames(List proPlayerFullNames){
        this.proPlayerFullNames = proPlayerFullNames;
    }

    public void setProPlayerScreenNames(List proPlayerScreenNames){
        this.proPlayerScreenNames = proPlayerScreenNames;
    }

    public String toString(){
        StringBuffer s = new StringBuffer();
        s.append("|MN-").append(MESSAGE_NAME);
        s.append("|mN-").append(this.msgNumber);
        // Screen names print before full names, which matches the constructor's argument order.
        s.append("|pPSN-").append(this.proPlayerScreenNames);
        s.append("|pPFN-").append(this.proPlayerFullNames);
        return s.toString();
    }
}
