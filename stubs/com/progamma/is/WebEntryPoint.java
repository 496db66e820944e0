/*
 * Stand-in for the In.de runtime's entry point com.progamma.is.WebEntryPoint (the runtime is served by
 * no registry): the host's session as the component sees it. The host sets RealPath, SessionName,
 * IDVer and AppUrl, fires timer ticks (OnTimer) and command clicks (CmdObj.Click), and opens forms.
 */
package com.progamma.is;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class WebEntryPoint implements IWebEntryPoint
{
  public String RealPath = "", SessionName = "", IDVer = "22.5.8800", AppUrl = "http://localhost:8080/";
  public int MenuType;
  public boolean RefreshUI;
  public IMDBObj IMDB = new IMDBObj();
  public DTT DTTObj = new DTT();
  public ErrorObj ErrObj = new ErrorObj();
  public Timers TimerObj = new Timers();
  public CmdHandler CmdObj;
  public IDDocHelper DocHelper = new IDDocHelper();
  public LinkedList DOModifiedList = new LinkedList();
  public HashMap SchemaCache = new HashMap();
  public final ArrayList<Object[]> AppMessages = new ArrayList<Object[]>(); // message, parameter
  private final HashMap<Integer, WebForm> Forms = new HashMap<Integer, WebForm>();

  public void set_RefreshUI(boolean Value) { RefreshUI = Value; }
  public IWebEntryPoint GetApplication() { return this; }
  public DTT getDTTObj() { return DTTObj; }
  public String GetAppUrl(boolean Secure, boolean Full) { return AppUrl; }
  public IDDocument CreateDocument(String ClassName) { return null; }

  // the component whose classes are in that package: here, this one
  public WebEntryPoint GetCompFromNameSpace(String NameSpace) { return NameSpace.equals(getClass().getPackageName()) ? this : null; }

  public void SendAppMessage(IDVariant Message, Object Param)
  {
    AppMessages.add(new Object[] { Message.stringValue(), Param });
    System.out.println("app message: " + Message.stringValue() + (Param == null ? "" : " (" + Param + ")"));
  }

  public void OnTimer(int Index) {}
  public WebForm NewForm(int FrmIdx) { return null; }
  public WebForm GetForm(int FrmIdx) { return Forms.get(FrmIdx); }

  // opens the form (once) and loads it
  public WebForm Show(int FrmIdx)
  {
    WebForm f = Forms.get(FrmIdx);
    if (f == null && (f = NewForm(FrmIdx)) != null)
    {
      Forms.put(FrmIdx, f);
      f.OnLoad();
    }
    return f;
  }
}
