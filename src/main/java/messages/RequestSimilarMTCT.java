/*
 * Message that carries a template id and an mtct id as ints. Both default to 0, and toString
 * prints them after the name and the message number.
 */
package messages;

import common.Message;

public class RequestSimilarMTCT extends Message {
	private static final String MESSAGE_NAME = "RequestSimilarMTCT";
	private int templateId;
	private int mtctId;

	public RequestSimilarMTCT() {
	}

	/**
	 * In this form the message number comes from Message's no-argument constructor.
	 */
	public RequestSimilarMTCT(int templateId, int mtctId) {
		this.templateId = templateId;
		this.mtctId = mtctId;
	}

	public RequestSimilarMTCT(int msgNumber, int templateId, int mtctId) {
		super(msgNumber);
		this.templateId = templateId;
		this.mtctId = mtctId;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return mtctId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setMtctId(int newValue) {
		mtctId = newValue;
	}

	public void setTemplateId(int newValue) {
		templateId = newValue;
	}

	/**
	 * With msgNumber 3, template 11 and mtct 42 the text is
	 * "|MN-RequestSimilarMTCT|mN-3|tI-11|mI-42".
	 */
	public String toString() {
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("|MN-").append("RequestSimilarMTCT");
		strBuff.append("|mN-").append(msgNumber);
		strBuff.append("|tI-").append(templateId);
		strBuff.append("|mI-").append(mtctId);
		return strBuff.toString();
	}
}
