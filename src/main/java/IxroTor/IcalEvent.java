/*
 * Models one calendar event as a framework document and renders it as iCalendar VEVENT text. Six
 * public values (start, end, summary, description, resource, label) live in the base document's
 * value store and are reached through the ICALEVENT_* index constants, while seven private header
 * values such as BEGIN, UID and STATUS sit in plain fields reached by positions 1 to 7. Metadata
 * for both groups is built once into a shared static object that GetMD hands to the framework. A
 * caller gets an instance through create or CreateIcalEvent, which binds it to an entry point and
 * in-memory database through SetMainFrm, and then calls generateICalCode to produce the event as
 * lines ending in CR LF.
 */
package IxroTor;

import com.progamma.GUID;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;

import java.util.HashMap;
import java.util.LinkedList;

public class IcalEvent extends IDDocument
{
  /**
   * Entry point set on the first successful SetMainFrm call and never replaced afterwards;
   * DocHelper, the modified list, the schema cache and error reporting are all reached through it,
   * so the lookups below return null until it is set.
   */
  private MyWebEntryPoint	MainFrm;
  private com.progamma.IMDBObj	IMDB;
  /**
   * Class-factory name used by CreateIcalEvent; while it stays null the factory builds this class
   * directly, otherwise it asks the application or one of its components to create a document by
   * this name.
   */
  private static String ClassName = null;

  /**
   * Each public getter and setter reads or writes the base-class value store at the slot named by
   * its ICALEVENT_* constant, the same index the metadata below registers, so the two must stay in
   * step.
   */
  public com.progamma.IDVariant getDTSTART() { return GetPropDirect(ICALEVENT_DTSTART); }
  public void		     setDTSTART(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_DTSTART, NewValue, false); }
  public com.progamma.IDVariant getDTEND() { return GetPropDirect(ICALEVENT_DTEND); }
  public void		     setDTEND(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_DTEND, NewValue, false); }
  public com.progamma.IDVariant getSUMMARY() { return GetPropDirect(ICALEVENT_SUMMARY); }
  public void		     setSUMMARY(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_SUMMARY, NewValue, false); }
  public com.progamma.IDVariant getDESCRIPTION() { return GetPropDirect(ICALEVENT_DESCRIPTION); }
  public void		     setDESCRIPTION(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_DESCRIPTION, NewValue, false); }
  public com.progamma.IDVariant getRESOURCE() { return GetPropDirect(ICALEVENT_RESOURCE); }
  public void		     setRESOURCE(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_RESOURCE, NewValue, false); }
  public com.progamma.IDVariant getXDEVEXPLABEL() { return GetPropDirect(ICALEVENT_XDEVEXPLABEL); }
  public void		     setXDEVEXPLABEL(com.progamma.IDVariant NewValue) { ChangePropDirect(ICALEVENT_XDEVEXPLABEL, NewValue, false); }

  public static void ImdbInit(com.progamma.IMDBObj IMDB)
  {
  }

  public IcalEvent()
  {
  }

  /**
   * With a null entry point nothing is bound, and the object stays detached until SetMainFrm is
   * called explicitly.
   */
  public IcalEvent(MyWebEntryPoint w, com.progamma.IMDBObj imdb)
  {
    if (w != null) SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // The database is taken only when one is supplied and either none is held yet or the new one
    // reports a larger DBSize; for example, a held size of 10 is replaced by a new size of 12 but
    // kept against a new size of 8.
    boolean IMDBChanged = (imdb != null && (IMDB == null || ((com.progamma.IMDBObj)imdb).DBSize() > IMDB.DBSize()));

    // Once an entry point is set, a repeated call with a database that is not larger changes
    // nothing, so the collections and the base class are not re-bound.
    if (MainFrm == null || IMDBChanged)
    {
      if (MainFrm == null)
	  MainFrm = (MyWebEntryPoint)mainfrm;
      IMDB = (com.progamma.IMDBObj)imdb;

      if (aVars == null)
      {
	  // The value store is allocated only once, with MAX_VARS + BASE_VARS = 6 + 0 = 6 slots,
	  // before MyMDOInit fills it, so later re-binds keep the existing values.
	  aVars = new com.progamma.IDVariant[MAX_VARS+BASE_VARS];
	  MyMDOInit.Initialize(this);
      }

      com.progamma.doc.DOMDObj MD = GetMD();
      // Collections are numbered from 1, and each one receives the same entry point and database
      // as the document so that child data resolves against the same context.
      for (int i = 1; i <= MD.GetNumColl(); i ++)
      {
	  com.progamma.doc.IDCollection c = GetCollByIndex(i);
	  c.set_MainFrm(MainFrm);
	  c.set_imdb(imdb);
      }

      super.SetMainFrm(mainfrm, imdb);
    }
  }

  public Object GetMainFrm()
  {
    return MainFrm;
  }

  public com.progamma.doc.IDDocHelper GetDocHelper()
  {
    if (MainFrm != null)
      return MainFrm.DocHelper;
    else
      return null;
  }


  public Object GetIMDB()
  {
    return IMDB;
  }


  public void RefreshUI()
  {
    if (MainFrm != null) MainFrm.set_RefreshUI(true);
  }


  public LinkedList GetModifiedList()
  {
    if (MainFrm != null)
      return MainFrm.DOModifiedList;
    else
      return null;
  }

  public HashMap GetSchemaCache()
  {
    if (MainFrm != null)
      return MainFrm.SchemaCache;
    else
      return null;
  }

  public com.progamma.IDConnection GetDBObj(boolean Open)
  {
    return super.GetDBObj(Open);
  }

  /**
   * Shared metadata for every instance, created lazily and then reused; SetPropertyConcept writes
   * into it, so such changes reach all instances.
   */
  private static com.progamma.doc.DOMDObj MDOIcalEvent;
  public static synchronized com.progamma.doc.DOMDObj GetDOMD_IcalEvent()
  {
    // Because the method is synchronized, concurrent first calls cannot build two metadata
    // objects; after the first build the cached one is returned as is.
    if (MDOIcalEvent != null) return MDOIcalEvent;

      MDOIcalEvent = new com.progamma.doc.DOMDObj();
      MDOIcalEvent.ObjTag = "IcalEvent";
      MDOIcalEvent.ObjGUID = "941D3727-AE5D-47EE-9A36-C268D84ABA90";
      MDOIcalEvent.UIName = "Ical Event";
      MDOIcalEvent.Services = 0;
      MDOIcalEvent.BaseProps = 0;
      MDOIcalEvent.BaseOtherProps = 0;
      MDOIcalEvent.BaseColls = 0;
   
      // Six public properties are registered by their ICALEVENT_* index and seven private
      // other-properties by positions 1 to 7, positions that the switch statements in
      // GetOtherPropByIndex and SetOtherPropByIndex mirror.
      MDOIcalEvent.SetNumProp(6);
      MDOIcalEvent.SetNumOtherProp(7);

      //	==> OtherProp #1 <BEGIN>
      com.progamma.doc.DOMDProp MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(1, MDP);
      MDP.Index = 1;
      MDP.ObjTag = "BEGIN";
      MDP.Name = "BEGIN";
      MDP.UIName = "BEGIN";
      MDP.GUID = "A0FC3DD4-223B-4D18-955D-8D021E84C016";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #1 <BEGIN>

      //	==> OtherProp #2 <DTSTAMP>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(2, MDP);
      MDP.Index = 2;
      MDP.ObjTag = "DTSTAMP";
      MDP.Name = "DTSTAMP";
      MDP.UIName = "DTSTAMP";
      MDP.GUID = "4BBD852E-9513-4BF9-AAB9-D06B9FB0A082";
      // DTSTAMP, DTSTART and DTEND share DataType 8, while every text value below uses DataType 5.
      MDP.DataType = 8;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #2 <DTSTAMP>

      //	==> Prop #1 <DTSTART>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_DTSTART, MDP);
      MDP.Index = IcalEvent.ICALEVENT_DTSTART;
      MDP.ObjTag = "DTSTART";
      MDP.Name = "DTSTART";
      MDP.UIName = "DTSTART";
      MDP.GUID = "6D6321E8-F38D-43A5-B137-349BA6A7B58D";
      MDP.DataType = 8;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #1 <DTSTART>

      //	==> Prop #2 <DTEND>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_DTEND, MDP);
      MDP.Index = IcalEvent.ICALEVENT_DTEND;
      MDP.ObjTag = "DTEND";
      MDP.Name = "DTEND";
      MDP.UIName = "DTEND";
      MDP.GUID = "119C3C12-5BC2-470F-8282-929A03DCE161";
      MDP.DataType = 8;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #2 <DTEND>

      //	==> Prop #3 <SUMMARY>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_SUMMARY, MDP);
      MDP.Index = IcalEvent.ICALEVENT_SUMMARY;
      MDP.ObjTag = "SUMMARY";
      MDP.Name = "SUMMARY";
      MDP.UIName = "SUMMARY";
      MDP.Description = "Something like: SUMMARY;LANGUAGE=it-IT:WED-Z705 - - Avvisare del Rinnovo del Canone di OTT 2023\\n- Capire A QUALE AZIENDA del gruppo fatturare\\n- Posticipare Chiave (scadenza DIC 2023)";
      MDP.GUID = "62545B95-6319-4DCA-88FF-5C704E572D07";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #3 <SUMMARY>

      //	==> Prop #4 <DESCRIPTION>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_DESCRIPTION, MDP);
      MDP.Index = IcalEvent.ICALEVENT_DESCRIPTION;
      MDP.ObjTag = "DESCRIPTION";
      MDP.Name = "DESCRIPTION";
      MDP.UIName = "DESCRIPTION";
      MDP.Description = "Something like: SUMMARY;LANGUAGE=it-IT:WED-Z705 - - Avvisare del Rinnovo del Canone di OTT 2023\\n- Capire A QUALE AZIENDA del gruppo fatturare\\n- Posticipare Chiave (scadenza DIC 2023)";
      MDP.GUID = "5FB7F567-295D-4C4D-8A1A-F82FB9B6D184";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #4 <DESCRIPTION>

      //	==> OtherProp #3 <XMICRCDOBUSY>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(3, MDP);
      MDP.Index = 3;
      MDP.ObjTag = "XMICRCDOBUSY";
      MDP.Name = "XMICROSOFTCDOBUSYSTATUS";
      MDP.UIName = "X MICROSOFT CDO BUSYSTATUS";
      MDP.GUID = "48C6130F-5D21-47CD-BCD6-483D514272C0";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #3 <XMICRCDOBUSY>

      //	==> OtherProp #4 <UID>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(4, MDP);
      MDP.Index = 4;
      MDP.ObjTag = "UID";
      MDP.Name = "UID";
      MDP.UIName = "UID";
      MDP.GUID = "2B3C4D86-F0BD-4338-9BA5-A041E15143AD";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #4 <UID>

      //	==> Prop #5 <RESOURCE>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_RESOURCE, MDP);
      MDP.Index = IcalEvent.ICALEVENT_RESOURCE;
      MDP.ObjTag = "RESOURCE";
      MDP.Name = "RESOURCE";
      MDP.UIName = "RESOURCE";
      MDP.GUID = "A2A30FDA-A71E-4ABC-BCA7-64E021176A95";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #5 <RESOURCE>

      //	==> Prop #6 <XDEVEXPLABEL>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetProp(IcalEvent.ICALEVENT_XDEVEXPLABEL, MDP);
      MDP.Index = IcalEvent.ICALEVENT_XDEVEXPLABEL;
      MDP.ObjTag = "XDEVEXPLABEL";
      MDP.Name = "XDEVEXPRESSLABEL";
      MDP.UIName = "X DEVEXPRESS LABEL";
      MDP.GUID = "E6ED8608-5A82-4BD2-BA0E-28369699516D";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;   //	==> End Prop #6 <XDEVEXPLABEL>

      //	==> OtherProp #5 <STATUS>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(5, MDP);
      MDP.Index = 5;
      MDP.ObjTag = "STATUS";
      MDP.Name = "STATUS";
      MDP.UIName = "STATUS";
      MDP.GUID = "7ED2CA34-F707-476A-87AB-6A97D8EA9347";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #5 <STATUS>

      //	==> OtherProp #6 <SEQUENCE>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(6, MDP);
      MDP.Index = 6;
      MDP.ObjTag = "SEQUENCE";
      MDP.Name = "SEQUENCE";
      MDP.UIName = "SEQUENCE";
      MDP.GUID = "7DBB61A5-52BA-44BF-A691-7143DD82FFCA";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #6 <SEQUENCE>

      //	==> OtherProp #7 <END>
      MDP = new com.progamma.doc.DOMDProp();
      MDOIcalEvent.SetOtherProp(7, MDP);
      MDP.Index = 7;
      MDP.ObjTag = "END";
      MDP.Name = "END";
      MDP.UIName = "END";
      MDP.GUID = "97922032-FCB2-461A-B11C-306D719C7BA5";
      MDP.DataType = 5;
      MDP.MaxLength = 50;
      MDP.vScale = 0;
      MDP.Private = true;   //	==> End OtherProp #7 <END>
   

      MDOIcalEvent.SetNumColl(0);
  

    return MDOIcalEvent;
  }

  /**
   * Each call returns the same cached metadata object but passes it through
   * IOTConnector.InitMetadata with the current entry point first.
   */
  public com.progamma.doc.DOMDObj GetMD()
  {
    com.progamma.doc.DOMDObj md = GetDOMD_IcalEvent();
    IOTConnector.InitMetadata(GetMainFrm(), md);
    return md;
  }

  public com.progamma.doc.DOMDObj GetMD(String ClassName)
  {
    try
    {
      // Failures are printed to standard error and turned into a null result instead of being
      // thrown.
      return MyMDOInit.GetMetaData(ClassName);
    }
    catch (Exception e)
    {
      System.err.println("[IcalEvent.GetMD] Exception while computing MetaData: "+e);
      return null;
    }
  }

  public com.progamma.doc.IDDocument CreateDocument(String ClassName)
  {
    try
    {
      com.progamma.doc.IDDocument d = MyMDOInit.CreateDocument(ClassName);
      // The entry point's own factory is asked only when the local initializer returns nothing,
      // and the new document is bound to this document's entry point and database.
      if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);

      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e)
    {
      System.err.println("[IcalEvent.CreateDocument] Exception while creating document: "+e);
      return null;
    }
  }

  public void InitDefaults()
  {
    super.InitDefaults();
  }

  public void Init() throws Exception
  {
    // Defaults are set before the framework-level initialization runs on this document.
    InitDefaults();
    com.progamma.doc.MDOInit.Init(this);
  }

  public void SetPropByIndex(int Idx, com.progamma.IDVariant NewValue)
  {
    // The ICALEVENT_* constants are compared one by one, and any index that matches none of them
    // is handed to the base class unchanged.
    if (Idx == ICALEVENT_DTSTART) setDTSTART(NewValue);
    else
    if (Idx == ICALEVENT_DTEND) setDTEND(NewValue);
    else
    if (Idx == ICALEVENT_SUMMARY) setSUMMARY(NewValue);
    else
    if (Idx == ICALEVENT_DESCRIPTION) setDESCRIPTION(NewValue);
    else
    if (Idx == ICALEVENT_RESOURCE) setRESOURCE(NewValue);
    else
    if (Idx == ICALEVENT_XDEVEXPLABEL) setXDEVEXPLABEL(NewValue);
    else
    super.SetPropByIndex(Idx, NewValue);
  }

  public Object GetOtherPropByIndex(int Idx)
  {
    // Positions 1 to 7 map to the private header fields in the order the metadata registers them;
    // the field itself is returned, and any other index is resolved by the base class.
    switch (Idx)
    {
      case 1: return BEGIN;
      case 2: return DTSTAMP;
      case 3: return XMICRCDOBUSY;
      case 4: return UID;
      case 5: return STATUS;
      case 6: return SEQUENCE;
      case 7: return END;
    }
    return super.GetOtherPropByIndex(Idx);
  }

  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    switch (Idx)
    {
      // NewValue must be an IDVariant, since each case casts it before wrapping it in a new
      // IDVariant; the base class is called afterwards for every index, matched or not.
      case 1: BEGIN = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 2: DTSTAMP = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 3: XMICRCDOBUSY = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 4: UID = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 5: STATUS = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 6: SEQUENCE = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
      case 7: END = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue); break;
    }
    super.SetOtherPropByIndex(Idx, NewValue);
  }

  public com.progamma.doc.IDCollection GetCollByIndex(int Idx)
  {
   
    return super.GetCollByIndex(Idx);
  }

  /**
   * Leaves SqlText untouched, so GetValueSource sees a null first slot.
   */
  public void GetMasterQuery(String[] SqlText, com.progamma.IDVariant MasterTableAlias, LinkedList ColAssignment)
  {
  }

  public void GetValueSource(com.progamma.IDVariant SQLStmt, LinkedList ColAssignment, com.progamma.doc.IDCollection Coll, com.progamma.doc.IDDocument DummyDoc)
  {
    // Six text slots are concatenated in order; a null first slot means no master query was
    // supplied, and the base class builds the statement instead.
    String[]   SqlText = new String[6];
    GetMasterQuery(SqlText, new com.progamma.IDVariant(), ColAssignment);
    
    if (SqlText[0] == null)
    {
      super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
      return;
    }

    StringBuffer SQL = new StringBuffer();
    for (int i = 0; i < 6; i ++)
    {
      if (SqlText[i] != null)
      {
        SQL.append(SqlText[i]);
        // After slot 2 is appended, DummyDoc.OnSQLQuery may return an extra condition in AddWC,
        // which is joined with " where " when slot 2 is empty and with " and " when it already
        // holds text.
        if (i == 2)
        {
          com.progamma.IDVariant AddWC = new com.progamma.IDVariant();
          DummyDoc.OnSQLQuery(new com.progamma.IDVariant(SQL.toString()), new com.progamma.IDVariant(2L), AddWC);
          if (AddWC.stringValue().length() > 0)
          {
            if (SqlText[i].length() == 0)
              SQL.append(" where ");
            else
              SQL.append(" and ");
            SQL.append(AddWC);
          }
        }
      }
    }
    SQLStmt.set(new com.progamma.IDVariant(SQL.toString()));
  }

  public void InternalValidate(int Reason, com.progamma.IDVariant bError)
  {
    com.progamma.doc.MDOInit.InternalValidate(this, Reason, bError);
  }

  /**
   * Every property index gets an empty expression, so no property is mapped to a database
   * expression.
   */
  public String GetDBExpr(int PropIdx)
  {
    // nothing to replace
    return "";
  }
  
  
  /**
   * These indexes address the value store and the metadata properties; they run from 1 to 6,
   * matching MAX_VARS.
   */
  public static int ICALEVENT_DTSTART = 1;
  public static int ICALEVENT_DTEND = 2;
  public static int ICALEVENT_SUMMARY = 3;
  public static int ICALEVENT_DESCRIPTION = 4;
  public static int ICALEVENT_RESOURCE = 5;
  public static int ICALEVENT_XDEVEXPLABEL = 6;

  public static int BASE_VARS = 0;
  public static int MAX_VARS = 6;

  public static int BASE_COLLS = 0;
  
  /**
   * Private header values emitted by generateICalCode and set by OnInit or by SetOtherPropByIndex;
   * until one of those runs they hold the values built here.
   */
  private com.progamma.IDVariant BEGIN = new com.progamma.IDVariant(0, 5);
  private com.progamma.IDVariant DTSTAMP = new com.progamma.IDVariant(0, 3);
  private com.progamma.IDVariant XMICRCDOBUSY = new com.progamma.IDVariant(0, 5);
  private com.progamma.IDVariant UID = new com.progamma.IDVariant(0, 5);
  private com.progamma.IDVariant STATUS = new com.progamma.IDVariant(0, 5);
  private com.progamma.IDVariant SEQUENCE = new com.progamma.IDVariant(0, 5);
  private com.progamma.IDVariant END = new com.progamma.IDVariant(0, 5);

  public static IcalEvent CreateIcalEvent()
  {
    return CreateIcalEvent(null, null);
  }
  
  public static IcalEvent CreateIcalEvent(Object mainfrm, Object imdb)
  {
    return CreateIcalEvent(mainfrm, imdb, null);
  }
  
  public static IcalEvent CreateIcalEvent(Object mainfrm, Object imdb, Object mainfrmCF)
  {
      IcalEvent newobj = null;
      
      // A null ClassName gives a plain instance bound through the constructor; otherwise the
      // document comes from the application factory, and mainfrmCF stands in when mainfrm is null.
      if (ClassName == null)
      {
	newobj = new IcalEvent((MyWebEntryPoint)mainfrm, (com.progamma.IMDBObj)imdb);
      }
      else
      {
        if (mainfrm == null)
          mainfrm = mainfrmCF;

        if (mainfrm != null)
        {
          com.progamma.IWebEntryPoint app = ((com.progamma.IWebEntryPoint)mainfrm).GetApplication();
          // A name without a dot is created by the application itself; for a name such as
          // A.B.Event the namespace A.B selects a component and Event is created there.
          if (ClassName.lastIndexOf('.') == -1)
	    newobj = (IcalEvent)app.CreateDocument(ClassName);
	  else
	  {
	    String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
	    com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
	    if (cmp != null)
	      newobj = (IcalEvent)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
	    else
	    {
	      // When no component matches the namespace, a message and the offending class name are
	      // recorded and the method returns null.
	      app.getDTTObj().AddMsg(1, "", 191, "CreateIcalEvent", "Can't find component " + CompNameSpace + " while handling IcalEvent class factory");
	      app.getDTTObj().AddParameter("","", "ClassName", ClassName);
	    }
	  }
        }
      }
      return newobj;
  }

  /**
   * Synchronized so the factory name changes atomically; the new name affects every later
   * CreateIcalEvent call in the process.
   */
  public static synchronized void SetClassName(String cn)
  {
    ClassName = cn;
  }     
  
  public static void SetPropertyConcept(com.progamma.IDVariant PropIdx, com.progamma.IDVariant Concept)
  {
    com.progamma.doc.DOMDObj MD = GetDOMD_IcalEvent();
    com.progamma.doc.DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // The property object is locked only while its Concept text is written; since the metadata is
    // shared, the new concept applies to all instances.
    synchronized (MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }     
 
  public com.progamma.is.WebForm Show(int OpenAs)
  {
   com.progamma.doc.DOMDObj MD = GetMD();
   com.progamma.IDVariant ClassName = new com.progamma.IDVariant(MD.FormName);

   // OnShow receives the form name from the metadata and may change it before it is used; an empty
   // name after that yields null instead of a form.
   OnShow(ClassName);
   
   if (ClassName.stringValue().length() > 0)
     return com.progamma.is.WebForm.NewInstance((com.progamma.is.WebEntryPoint)GetMainFrm(), (com.progamma.IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
   else
     return null;
  }
   
  public static boolean IsMyInstance(Object obj)
  {
    return obj instanceof IcalEvent;
  }

  public static String GetClassName(boolean FullName)
  {
    // For a short name the package prefix plus its dot is removed, so IxroTor.IcalEvent becomes
    // IcalEvent, but only when ClassWithPackage reports that the class has a package.
    return FullName ? IcalEvent.class.getName() : 
            (com.progamma.is.Glb.ClassWithPackage(IcalEvent.class) ? 
            IcalEvent.class.getName().substring(IcalEvent.class.getPackage().getName().length()+1) : 
              IcalEvent.class.getName());
  }

 /**
  * Generic constructor.
  * @return IcalEvent
  * @param summary IDVariant
  * @param description IDVariant
  * @param dateTimeStart IDVariant
  * @param dateTimeEnd IDVariant
  * @param resource IDVariant
  * @param xDLabel IDVariant
  * @param MainFrm MyWebEntryPoint
  * @param IMDB IMDBObj
  */
public static IcalEvent create(IDVariant summary, IDVariant description, IDVariant dateTimeStart, IDVariant dateTimeEnd, IDVariant resource, IDVariant xDLabel, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
{
  StringBuffer TransactionBuffer = new StringBuffer();
  int TransCount = 0, ReturnStatus = 0;
  try
  {
    TransCount=0;
    IcalEvent v_ICALEVENT=null;
    // The new document is bound to the given entry point and database, initialized, and then given
    // copies of the six arguments, so later changes to the caller's variants do not reach it.
    v_ICALEVENT=new IcalEvent(MainFrm, IMDB);
    v_ICALEVENT.Init();
    v_ICALEVENT.setDTSTART(new IDVariant(dateTimeStart));
    v_ICALEVENT.setDTEND(new IDVariant(dateTimeEnd));
    v_ICALEVENT.setSUMMARY(new IDVariant(summary));
    v_ICALEVENT.setDESCRIPTION(new IDVariant(description));
    v_ICALEVENT.setRESOURCE(new IDVariant(resource));
    v_ICALEVENT.setXDEVEXPLABEL(new IDVariant(xDLabel));
    return v_ICALEVENT;
  }
  catch (Exception _e)
  {
    // Any failure is reported through the given entry point's error object and the method returns
    // null.
    MainFrm.ErrObj.ProcError("IcalEvent", "create", _e);
  }
  return null;
}
  
 /**
  * Generate .ics valid code
  * @return IDVariant
  */
public IDVariant generateICalCode() 
{
  StringBuffer TransactionBuffer = new StringBuffer();
  int TransCount = 0, ReturnStatus = 0;
  try
  {
    TransCount=0;
    IDVariant v_RESULTINCODE=new IDVariant(0, 5);
    IDVariant v_RETURNCHAR=null;
    // Every rendered line is followed by this carriage-return, line-feed pair (character codes 13
    // and 10).
    v_RETURNCHAR=IDL.Add(IDL.CHR(new IDVariant(13L)), IDL.CHR(new IDVariant(10L)));
    IDVariant v_FORMATDTSTAM=null;
    // Each date is turned into an ISO string and stripped of colons, dashes and dots, so a value
    // written as YYYY-MM-DDTHH:MM:SS.fff becomes YYYYMMDDTHHMMSSfff.
    v_FORMATDTSTAM=IDL.Replace(IDL.Replace(IDL.Replace(IDL.DateToISOString(DTSTAMP), new IDVariant(":"), new IDVariant("")), new IDVariant("-"), new IDVariant("")), new IDVariant("."), new IDVariant(""));
    IDVariant v_FORMATDTSTAR=null;
    v_FORMATDTSTAR=IDL.Replace(IDL.Replace(IDL.Replace(IDL.DateToISOString(getDTSTART()), new IDVariant(":"), new IDVariant("")), new IDVariant("-"), new IDVariant("")), new IDVariant("."), new IDVariant(""));
    IDVariant v_FORMATTDTEND=null;
    v_FORMATTDTEND=IDL.Replace(IDL.Replace(IDL.Replace(IDL.DateToISOString(getDTEND()), new IDVariant(":"), new IDVariant("")), new IDVariant("-"), new IDVariant("")), new IDVariant("."), new IDVariant(""));
    IDVariant v_BEGINR=null;
    v_BEGINR=IDL.Add(new IDVariant("BEGIN:"), BEGIN);
    IDVariant v_DTSTAMPR=null;
    v_DTSTAMPR=IDL.Add(new IDVariant("DTSTAMP:"), v_FORMATDTSTAM);
    IDVariant v_DTSTARTR=null;
    v_DTSTARTR=IDL.Add(new IDVariant("DTSTART:"), v_FORMATDTSTAR);
    IDVariant v_DTENDR=null;
    v_DTENDR=IDL.Add(new IDVariant("DTEND:"), v_FORMATTDTEND);
    IDVariant v_SUMMARYR=null;
    // The summary line carries a fixed LANGUAGE parameter, unlike the other lines, which use a
    // plain "NAME:" prefix.
    v_SUMMARYR=IDL.Add(new IDVariant("SUMMARY;LANGUAGE=it-IT:"), getSUMMARY());
    IDVariant v_DESCRIPTIONR=null;
    v_DESCRIPTIONR=IDL.Add(new IDVariant("DESCRIPTION:"), getDESCRIPTION());
    IDVariant v_XMICROSOFTR=null;
    v_XMICROSOFTR=IDL.Add(new IDVariant("X-MICROSOFT-CDO-BUSYSTATUS:"), XMICRCDOBUSY);
    IDVariant v_UIDR=null;
    v_UIDR=IDL.Add(new IDVariant("UID:"), UID);
    IDVariant v_RESOURCER=null;
    v_RESOURCER=IDL.Add(new IDVariant("RESOURCE:"), getRESOURCE());
    IDVariant v_XDEVEXPRESSL=null;
    v_XDEVEXPRESSL=IDL.Add(new IDVariant("X-DEVEXPRESS-LABEL:"), getXDEVEXPLABEL());
    IDVariant v_STATUSR=null;
    v_STATUSR=IDL.Add(new IDVariant("STATUS:"), STATUS);
    IDVariant v_SEQUENCER=null;
    v_SEQUENCER=IDL.Add(new IDVariant("SEQUENCE:"), SEQUENCE);
    IDVariant v_ENDR=null;
    v_ENDR=IDL.Add(new IDVariant("END:"), END);
    // Lines are added in a fixed order, from BEGIN through END; each call receives the text built
    // so far, the next line and the line separator, and its result becomes the new accumulated
    // text.
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_BEGINR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_DTSTAMPR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_DTSTARTR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_DTENDR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_SUMMARYR, v_RETURNCHAR, MainFrm, IMDB);
    // The DESCRIPTION line is left out when the description equals an empty string or an empty
    // IDVariant, so only events with a real description carry it.
    if (getDESCRIPTION().compareTo(new IDVariant(""), true)!=0 && getDESCRIPTION().compareTo(new IDVariant(), true)!=0)
      v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_DESCRIPTIONR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_XMICROSOFTR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_UIDR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_RESOURCER, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_XDEVEXPRESSL, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_STATUSR, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_SEQUENCER, v_RETURNCHAR, MainFrm, IMDB);
    v_RESULTINCODE=SH.Concat(v_RESULTINCODE, v_ENDR, v_RETURNCHAR, MainFrm, IMDB);
    return v_RESULTINCODE;
  }
  catch (Exception _e)
  {
    // On failure the error goes to the entry point's error object and an empty IDVariant is
    // returned in place of the text.
    MainFrm.ErrObj.ProcError("IcalEvent", "generateICalCode", _e);
    return new IDVariant();
  }
}
  
 /**
  * Initialize Ical Event
  */
public void OnInit() 
{
  StringBuffer TransactionBuffer = new StringBuffer();
  int TransCount = 0, ReturnStatus = 0;
  try
  {
    TransCount=0;
    // BEGIN and END both hold VEVENT so the rendered block opens and closes the same component,
    // while DTSTAMP takes the current time when this runs.
    BEGIN=new IDVariant("VEVENT");
    DTSTAMP=IDL.Now();
    XMICRCDOBUSY=new IDVariant("FREE");
    SEQUENCE=new IDVariant("0");
    // Each call draws a new document ID and converts it to GUID form, so every initialized event
    // gets its own UID.
    UID=new IDVariant(GUID.DocID2GUID(MDOInit.GetNewDocID().stringValue()));
    STATUS=new IDVariant("CONFIRMED");
    END=new IDVariant("VEVENT");
  }
  catch (Exception _e)
  {
    MainFrm.ErrObj.ProcError("IcalEvent", "OnInit", _e);
  }
}
  

}
