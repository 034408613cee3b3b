/*
 * Message pairing a boolean flag with a raw tables list, filled by constructor or setters and
 * printed by toString after the name and msgNumber.
 */
package messages;

import common.Message;

import java.util.List;

public class HUPairTableSelectStatus
  extends Message
{
  private static final String MESSAGE_NAME = "HUPairTableSelectStatus";
  private boolean selected;
  /**
   * Stored and returned by reference, not copied; elements are untyped, so readers cast them, and
   * it is null until set.
   */
  private List tables;
  
  public HUPairTableSelectStatus() {}
  
  public HUPairTableSelectStatus(boolean selected, List tables)
  {
    this.selected = selected;
    this.tables = tables;
  }
  
  public HUPairTableSelectStatus(int msgNumber, boolean selected, List tables)
  {
    super(msgNumber);
    this.selected = selected;
    this.tables = tables;
  }
  
  public final String _getMessageName()
  {
    return "HUPairTableSelectStatus";
  }
  
  public boolean getSelected()
  {
    return this.selected;
  }
  
  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }
  
  public List getTables()
  {
    return this.tables;
  }
  
  public void setTables(List tables)
  {
    this.tables = tables;
  }
  
  /**
   * The list prints through its own toString, e.g. |s-true|t-[...] in the output.
   */
  public String toString()
  {
    return "|MN-" + "HUPairTableSelectStatus" + "|mN-" + this.msgNumber + "|s-" + this.selected + "|t-" + this.tables;
  }
}
