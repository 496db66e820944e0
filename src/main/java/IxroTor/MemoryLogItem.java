/*
 * Defines an in-memory log entry document holding a text, a number, a type code and a timestamp,
 * built on the IDDocument base class. Metadata for the four properties is built once in
 * GetDOMD_MemoryLogItem and shared by every instance. SetMainFrm attaches an entry point and an
 * IMDB handle, allocates the property slots and passes both to child collections. The create
 * factory builds, initializes and fills an item; OnInit stamps IDL.Now() and fills defaults for a
 * missing number or type; convertToString renders one line using getShortenedDTTType.
 * CreateMemoryLogItem can route construction to a class named through SetClassName.
 */
package IxroTor;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.LinkedList;

public class MemoryLogItem extends com.progamma.doc.IDDocument 
{
  /*************************************************************
   *     MAIN FORM, IMDB OBJECT                                *
   *************************************************************/
  private MyWebEntryPoint MainFrm;
  /**
   * In-memory database handle; SetMainFrm replaces it only with a handle whose DBSize is larger.
   */
  private IMDBObj IMDB;
  /**
   * Class name used by the CreateMemoryLogItem factory; while null the factory simply constructs a
   * MemoryLogItem, otherwise it asks the application or a component to create that name.
   */
  private static String ClassName = null;
  
  /*************************************************************
   *     PROPERTY GET/SET METHODS                              *
   *************************************************************/
  /*************************************************************
   *     property TEXT (index=1)                               *
   *************************************************************/
  public static int MEMORLOGITEM_TEXT = 1;
  /**
   * Every getter and setter reaches its slot through the index constant; indexes 1 to 4 match the
   * SetProp positions in the metadata and the MAX_VARS slot count.
   */
  public IDVariant getTEXT()
  {
    return GetPropDirect(MEMORLOGITEM_TEXT);
  }
  public void setTEXT(IDVariant NewValue)
  {
    ChangePropDirect(MEMORLOGITEM_TEXT,NewValue,false);
  }
  /*************************************************************
   *     property NUMBER (index=2)                             *
   *************************************************************/
  public static int MEMORLOGITEM_NUMBER = 2;
  public IDVariant getNUMBER()
  {
    return GetPropDirect(MEMORLOGITEM_NUMBER);
  }
  public void setNUMBER(IDVariant NewValue)
  {
    ChangePropDirect(MEMORLOGITEM_NUMBER,NewValue,false);
  }
  /*************************************************************
   *     property TYPE (index=3)                               *
   *************************************************************/
  public static int MEMORLOGITEM_TYPE = 3;
  public IDVariant getTYPE()
  {
    return GetPropDirect(MEMORLOGITEM_TYPE);
  }
  public void setTYPE(IDVariant NewValue)
  {
    ChangePropDirect(MEMORLOGITEM_TYPE,NewValue,false);
  }
  /*************************************************************
   *     property TIMESTAMP (index=4)                          *
   *************************************************************/
  public static int MEMORLOGITEM_TIMESTAMP = 4;
  public IDVariant getTIMESTAMP()
  {
    return GetPropDirect(MEMORLOGITEM_TIMESTAMP);
  }
  public void setTIMESTAMP(IDVariant NewValue)
  {
    ChangePropDirect(MEMORLOGITEM_TIMESTAMP,NewValue,false);
  }

  /**
   * Has an empty body, so calling it leaves the given IMDB object untouched.
   */
  public static void ImdbInit(IMDBObj IMDB ) {
  }

  /*************************************************************
   *     CONSTRUCTOR                                           *
   *************************************************************/
  public MemoryLogItem()
  {
  }

  /**
   * With a null w nothing is attached and the property slot array stays unallocated, because only
   * SetMainFrm creates it.
   */
  public MemoryLogItem(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w != null) SetMainFrm(w,imdb);
  }
  /**
   * The slot array gets MAX_VARS + BASE_VARS = 4 entries, one per property index 1 to 4.
   */
  public static int MAX_VARS = 4;
  public static int BASE_VARS = 0;
  public static int BASE_COLLS = 0;
  /*************************************************************
   *     ASSIGN MAIN FORM                                      *
   *************************************************************/
  public void SetMainFrm(Object mainfrm,Object imdb)
  {
    // True only for a non-null handle that is either the first one or larger than the current one;
    // for example, current DBSize 3 and new 5 gives true, new 2 gives false.
    boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize())));
    if (MainFrm == null || IMDBChanged)
    {
      // Only the first main form is kept; later calls can swap the IMDB handle but never the main
      // form.
      if (MainFrm == null)
      {
        MainFrm = (MyWebEntryPoint)(mainfrm);
      }
      IMDB = (IMDBObj)(imdb);
      IDCollection c=null;
      // The slots are allocated and initialized once, so a later re-attach to a larger IMDB keeps
      // the stored values.
      if (aVars == null)
      {
        aVars = new com.progamma.IDVariant[MAX_VARS + BASE_VARS];
        MyMDOInit.Initialize(this);
      }
      DOMDObj MD = GetMD();      
      // Collections are indexed from 1, so the loop runs through GetNumColl inclusive; each one
      // gets the same main form and handle as this item.
      for (int i = 1; i <= MD.GetNumColl(); i++)
      {
        c = GetCollByIndex(i);
        c.set_MainFrm(MainFrm);
        c.set_imdb(imdb);
      }
      // The base class receives the same pair last, after the local fields and collections are
      // updated.
      super.SetMainFrm(mainfrm,imdb);
    }
  }
  /*************************************************************
   *     FETCH MAIN FORM                                   *
   *************************************************************/
  public Object GetMainFrm()
  {
    return MainFrm;
  }
  /*************************************************************
   *     FETCH DOC HELPER                                      *
   *************************************************************/
  public com.progamma.doc.IDDocHelper GetDocHelper()
  {
    // This and the other fetch methods below return null while no main form is attached.
    if (MainFrm != null)
    {
      return MainFrm.DocHelper;
    }
    else
    {
      return null;
    }
  }
  /*************************************************************
   *     FETCH IMDB HANDLE                                     *
   *************************************************************/
  public Object GetIMDB()
  {
    return IMDB;
  }
  /*************************************************************
   *     REFRESH UI                                            *
   *************************************************************/
  public void RefreshUI()
  {
    // Only raises the main form's refresh flag; on a detached item it does nothing.
    if (MainFrm != null)
    {
      MainFrm.set_RefreshUI(true);
    }
  }
  /*************************************************************
   *     FETCH MODIFICATION LIST                               *
   *************************************************************/
  public java.util.LinkedList GetModifiedList()
  {
    if (MainFrm != null)
    {
      return MainFrm.DOModifiedList;
    }
    else
    {
      return null;
    }
  }
  /*************************************************************
   *     FETCH SCHEMA CACHE                                    *
   *************************************************************/
  public java.util.HashMap GetSchemaCache()
  {
    if (MainFrm != null)
    {
      return MainFrm.SchemaCache;
    }
    else
    {
      return null;
    }
  }
  public IDConnection GetDBObj(boolean bMustOpen)
  {
    return super.GetDBObj(bMustOpen);
  }

  private static com.progamma.doc.DOMDObj MDOMemoryLogItem;
  /**
   * Builds the metadata lazily on first call and caches it in a static field; synchronization
   * stops two threads building it at once, and every instance then shares this one object.
   */
  public static synchronized com.progamma.doc.DOMDObj GetDOMD_MemoryLogItem()
  {
    if (MDOMemoryLogItem != null)
    {
      return MDOMemoryLogItem;
    }
    MDOMemoryLogItem = new com.progamma.doc.DOMDObj();
    MDOMemoryLogItem.ObjTag = "MemoryLogItem";
    MDOMemoryLogItem.ObjGUID = "A50DA76C-2862-4F7F-87B1-BFE6ECBC8C99";
    MDOMemoryLogItem.UIName = "Memory Log Item";
    MDOMemoryLogItem.Services = 0;
    MDOMemoryLogItem.BaseProps = 0;
    MDOMemoryLogItem.BaseOtherProps = 0;
    MDOMemoryLogItem.BaseColls = 0;
    com.progamma.doc.DOMDProp MDP;
    // Four properties are declared, matching the four index constants and MAX_VARS.
    MDOMemoryLogItem.SetNumProp(4);
    MDOMemoryLogItem.SetNumOtherProp(0);
    /*********************************************************/
    /*       Property 1 (TEXT)                               */
    /*********************************************************/
    MDP = new com.progamma.doc.DOMDProp();
    MDOMemoryLogItem.SetProp(1,MDP);
    MDP.Index=1;MDP.ObjTag="TEXT";MDP.Name="Text";MDP.UIName="Text"; 
    MDP.GUID="8D198617-42A3-476B-A8A7-7A39A6D3DD01";
    MDP.DataType=5;MDP.MaxLength=1000;
    MDP.vScale=0;
    /*********************************************************/
    /*       Property 2 (NUMBER)                             */
    /*********************************************************/
    MDP = new com.progamma.doc.DOMDProp();
    MDOMemoryLogItem.SetProp(2,MDP);
    MDP.Index=2;MDP.ObjTag="NUMBER";MDP.Name="Number";MDP.UIName="Number"; 
    MDP.GUID="10D90A06-386C-4959-A727-4EE45D8CE3C7";
    MDP.DataType=1;MDP.MaxLength=1000;
    MDP.vScale=0;
    /*********************************************************/
    /*       Property 3 (TYPE)                               */
    /*********************************************************/
    MDP = new com.progamma.doc.DOMDProp();
    MDOMemoryLogItem.SetProp(3,MDP);
    MDP.Index=3;MDP.ObjTag="TYPE";MDP.Name="Type";MDP.UIName="Type"; 
    MDP.GUID="716F0DFD-4136-4187-8251-23D519774CB0";
    // Label and value pairs for the type code; getShortenedDTTType reads values 1 and 2, and
    // OnInit uses 2 as the default.
    MDP.Domain="\"DTT None\",\"0\",\"DTT Error\",\"1\",\"DTT Warning\",\"2\",\"DTT Info\",\"3\"";
    MDP.DataType=1;MDP.MaxLength=1000;
    MDP.vScale=0;
    /*********************************************************/
    /*       Property 4 (TIMESTAMP)                          */
    /*********************************************************/
    MDP = new com.progamma.doc.DOMDProp();
    MDOMemoryLogItem.SetProp(4,MDP);
    MDP.Index=4;MDP.ObjTag="TIMESTAMP";MDP.Name="Timestamp";MDP.UIName="Timestamp"; 
    MDP.GUID="FE6C54C0-44D8-4020-BF76-89517565D791";
    MDP.DataType=8;MDP.MaxLength=16;
    MDP.vScale=0;
    /*********************************************************/
    /*       Initialize Collections                          */
    /*********************************************************/
    MDOMemoryLogItem.SetNumColl(0);
    return MDOMemoryLogItem;
  }

  public com.progamma.doc.DOMDObj GetMD()
  {
    com.progamma.doc.DOMDObj MD = GetDOMD_MemoryLogItem();
    // The shared cached metadata goes through InitMetadata with this item's main form on every
    // call before being returned.
    com.progamma.doc.IOTConnector.InitMetadata(GetMainFrm(),MD);
    return MD;
  }

  public com.progamma.doc.DOMDObj GetMD(String ClassName)
  {
    try
    {
      // On any exception the error is printed to standard error and null is returned instead of
      // throwing.
      DOMDObj MD = MyMDOInit.GetMetaData(ClassName);
      return MD;
    }
    catch (Exception e)
    {
      System.err.println("[MemoryLogItem.GetMD] Exception while computing MetaData: " + e);
      return null;
    }
  }

  public com.progamma.doc.IDDocument CreateDocument(String ClassName)
  {
    try
    {
      // The local initializer is tried first; the main form is asked only when it returns null and
      // a main form is attached.
      com.progamma.doc.IDDocument d = MyMDOInit.CreateDocument(ClassName);
      if ((d == null) && (MainFrm != null))
      {
        d = MainFrm.CreateDocument(ClassName);
      }
      // The new document is attached to the same main form and IMDB handle as this item.
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e)
    {
      System.err.println("[MemoryLogItem.CreateDocument] Exception while creating document: " + e);
      return null;
    }
  }

  /*************************************************************
   *     INITIALIZE DEFAULT VALUES                             *
   *************************************************************/
  public void InitDefaults()
  {
  super.InitDefaults();
  }
  /*************************************************************
   *     INITIALIZE VALUES                             *
   *************************************************************/
  public void Init() throws Exception
  {
  // Defaults are applied before MDOInit.Init runs, so that initialization sees them already in
  // place.
  InitDefaults();
  MDOInit.Init(this);

  }

  public void SetPropByIndex(int Idx,IDVariant NewValue)
  {
  // Indexes 1 to 4 go to the typed setters; any other index is passed to the base class.
  if (Idx==MEMORLOGITEM_TEXT) setTEXT(NewValue);
  else if (Idx==MEMORLOGITEM_NUMBER) setNUMBER(NewValue);
  else if (Idx==MEMORLOGITEM_TYPE) setTYPE(NewValue);
  else if (Idx==MEMORLOGITEM_TIMESTAMP) setTIMESTAMP(NewValue);
  else  {

    super.SetPropByIndex(Idx,NewValue);
  }
  }
  public Object GetOtherPropByIndex(int Idx)
  {
  return super.GetOtherPropByIndex(Idx);
  }

  public void SetOtherPropByIndex(int Idx,Object o)
  {
    super.SetOtherPropByIndex(Idx,o);
  }
  public IDCollection GetCollByIndex(int Idx)
  {
    return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
  LinkedList ColAssignment)
  {
  }

  /****************************************************/
  /*  Get the entire select statement for DB objects.       */
  /****************************************************/
  public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment,
  IDCollection Coll,IDDocument DummyDoc)
  {
  int i;
  IDVariant AddWC;
  StringBuffer SQL;
  String [] SqlText = new String[6];
  // The query is split into six slots; as written here GetMasterQuery leaves every slot null, so
  // the base class builds the statement unless an override fills slot 0.
  GetMasterQuery(SqlText, new IDVariant(), ColAssignment);
  if (SqlText[0]==null)
  {
    super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
    return;
  }
  SQL = new StringBuffer();
  for (i=0; i<6;  i++)
  {
    if (SqlText[i]!=null)
    {

      SQL.append(SqlText[i]);
      // Right after slot 2 is appended, DummyDoc may add an extra condition through AddWC.
      if (i==2)
      {
        /*****************************************/
        /*           check for some conditions   */
        /*****************************************/
        AddWC = new IDVariant();
        DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
        if (AddWC.stringValue().length()>0)
        {
          // An empty slot 2 means no condition so far, so " where " starts one; otherwise " and "
          // joins it, e.g. slot 2 "x=1" plus AddWC "y=2" gives "x=1 and y=2".
          if (SqlText[i].length()==0) SQL.append(" where ");
          else SQL.append(" and ");
          SQL.append(AddWC);
        }
      }
    }
  }
  // Non-null slots are concatenated in order 0 to 5 with nothing between them.
  SQLStmt.set(new IDVariant(SQL.toString()));
  }

  public void InternalValidate(int Reason,IDVariant bError)
  {
    MDOInit.InternalValidate(this,Reason,bError);
  }

  public String GetDBExpr(int PropIdx)
  {
    // Returns an empty string for every property index.
    return "";
  }

  /*************************************************************
   *     CLASS BUILDER                                         * 
   *************************************************************/
  public static MemoryLogItem CreateMemoryLogItem()
  {
    // Both shorter overloads pass nulls down to the three-argument version.
    return CreateMemoryLogItem(null,null);
  }
  public static MemoryLogItem CreateMemoryLogItem(Object mainfrm,Object imdb)
  {
    return CreateMemoryLogItem(mainfrm,imdb,null);
  }
  public static MemoryLogItem CreateMemoryLogItem(Object mainfrm,Object imdb,Object mainfrmCF)
  {
    MemoryLogItem newobj = null;
    IWebEntryPoint app;
    String CompNameSpace;
    WebEntryPoint cmp;
    // Without a registered class name the item is built directly and attached only if mainfrm is
    // non-null.
    if (ClassName == null)
    {
      newobj = new MemoryLogItem((MyWebEntryPoint)(mainfrm),(IMDBObj)(imdb));
    }
    else
    {
     // mainfrmCF is a fallback entry point; if both are null nothing is created and null is
     // returned.
     if (mainfrm == null)
     {
       mainfrm = mainfrmCF;
     }
     if (mainfrm != null)
     {
       app = ((IWebEntryPoint)(mainfrm)).GetApplication();
       // A name without a dot is created by the application; otherwise the text before the last
       // dot names a component, e.g. "Comp.Item" asks component "Comp" for "Item".
       if (ClassName.lastIndexOf('.') == -1)
       {
         newobj = (MemoryLogItem)(app.CreateDocument(ClassName));
       }
       else
       {
         CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
         cmp = app.GetCompFromNameSpace(CompNameSpace);
         if (cmp != null)
         {
           // The created document must be a MemoryLogItem or subclass, or the cast throws
           // ClassCastException.
           newobj = (MemoryLogItem)(cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1)));
         }
         else
         {
           // When the component is missing a message and the class name are recorded on the
           // application's DTT object, and null is returned.
           app.getDTTObj().AddMsg(1,"",191,"CreateMemoryLogItem","Can't find component " + CompNameSpace + " while handling MemoryLogItem class factory");
           app.getDTTObj().AddParameter("","","ClassName",ClassName);
         }
       }
     }
    }
    return newobj;
  }
  public static synchronized void SetClassName(String cn)
  {
    ClassName = cn;
  }
  public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
  {
    // Changes the shared static metadata, so the new concept applies to every instance; PropIdx
    // must be a property index from 1 to 4.
    com.progamma.doc.DOMDObj MD = GetDOMD_MemoryLogItem();
    com.progamma.doc.DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    synchronized (MPR)
    {
      MPR.Concept = Concept.stringValue();
    }
  }

public WebForm Show(int OpenAs)
  {
    WebForm d = null;
    com.progamma.doc.DOMDObj MD = GetMD();
    IDVariant ClassName = new IDVariant(MD.FormName);

    // OnShow gets the form name as a variant it may change before it is used.
    OnShow(ClassName);
    // An empty form name means no form opens and null is returned.
    if (ClassName.stringValue().length()>0) {
      d = WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), 
          ClassName.stringValue(), OpenAs, this);
    }
    return d;
  }

  /*****************************************************/
  /*  IS IT A MEMORYLOGITEM?                                      */
  /*****************************************************/
  public static  boolean IsMyInstance(Object obj){
    return obj instanceof MemoryLogItem;
  }


  /*****************************************************/
  /*  STATIC: GetClassName - returns the name of this document class */
  /*****************************************************/
  public static  String GetClassName(boolean  FullClassPath){
    // Full path gives the package-qualified name; the short form strips the package and dot, e.g.
    // "IxroTor.MemoryLogItem" becomes "MemoryLogItem".
    if (FullClassPath) return MemoryLogItem.class.getName();
    else
    {
      if(Glb.ClassWithPackage(MemoryLogItem.class)) {
        return MemoryLogItem.class.getName().substring(
          MemoryLogItem.class.getPackage().getName().length() + 1);
      }
      else {
        return MemoryLogItem.class.getName();
      }
    }
  }
  /*****************************************************/
  /*  METHOD: CREATE                                    */
  /*****************************************************/
  public static  MemoryLogItem create(IDVariant Text, IDVariant Number, IDVariant Type, 
      MyWebEntryPoint MainFrm, IMDBObj IMDB) {
    StringBuffer SQLWhere = new  StringBuffer();
 
    MemoryLogItem v_MLI = null;
    
    // Variables for the DBTransaction functions
    int TransCount = 0;
    int ReturnStatus = 0;
    
    try 
    {
      TransCount = 0;
      
// The item is attached to the given main form and handle before Init so initialization can reach
// them.
v_MLI = new MemoryLogItem(MainFrm, IMDB);
v_MLI.Init();
// The setters run after Init, so the caller's values replace whatever Init stored; each argument
// is wrapped in a new IDVariant before storing.
v_MLI.setTEXT(new IDVariant(Text));
v_MLI.setNUMBER(new IDVariant(Number));
v_MLI.setTYPE(new IDVariant(Type));
  
    }
    catch(Exception _e)
    {
      // Any failure is reported through the main form's error object and create returns null.
      MainFrm.ErrObj.ProcError("MemoryLogItem","create",_e);
      return null;
    }
    return v_MLI;
  }

  /*****************************************************/
  /*  METHOD: CONVERTTOSTRING - Convert this item to a string */
  /*****************************************************/
  public  IDVariant convertToString()
  {
    StringBuffer SQLWhere = new  StringBuffer();
    
    // Variables for the DBTransaction functions
    int TransCount = 0;
    int ReturnStatus = 0;
    
    try 
    {
      TransCount = 0;
      
IDVariant v_SHORTENETYPE = null;
v_SHORTENETYPE = getShortenedDTTType();

IDVariant v_FORMATTEDATA = null;
// Pattern markers |1 to |4 line up with the four following arguments: short type, number,
// timestamp formatted with the given mask, and text; e.g. type 1, number 7 gives "[ERR] - 7 - ...
// - text".
v_FORMATTEDATA = IDL.FormatMessage
    (new IDVariant("[|1] - |2 - |3 - |4"), v_SHORTENETYPE, 
     getNUMBER(), IDL.Format(getTIMESTAMP(),new IDVariant("yyyymmdd-hh:nn.ss"),MainFrm), 
     getTEXT()
    );
return v_FORMATTEDATA;
  
    }
    catch(Exception _e)
    {
      // On failure the error is reported and an empty IDVariant is returned.
      MainFrm.ErrObj.ProcError("MemoryLogItem","convertToString",_e);
    }
    return new IDVariant();
  }

  /*****************************************************/
  /*  METHOD: GETSHORTENEDTYPE - Gets the type as an ERR/WARN/INFO string */
  /*****************************************************/
  private  IDVariant getShortenedDTTType()
  {
    StringBuffer SQLWhere = new  StringBuffer();

    // Variables for the DBTransaction functions
    int TransCount = 0;
    int ReturnStatus = 0;
    try {
      TransCount = 0;
IDVariant v_SHORTEDTTTYP = new IDVariant(0, 5);
// Type 1 gives "ERR", 2 gives "WARN", and every other value, including 0 and 3, gives "INFO".
switch(getTYPE().intValue())
      {
        case 1: v_SHORTEDTTTYP = new IDVariant("ERR"); break;
         case 2: v_SHORTEDTTTYP = new IDVariant("WARN"); break;
        default: v_SHORTEDTTTYP = new IDVariant( "INFO"); break;
      };
return v_SHORTEDTTTYP;
  
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("MemoryLogItem","getShortenedDTTType",_e);
    }
    return new IDVariant();
  }

  /*****************************************************/
  /*  METHOD: EVENT ON INIT                                                              */
  /*****************************************************/
  public  void OnInit()
  {
    StringBuffer SQLWhere = new  StringBuffer();
 
    // Variables for the DBTransaction functions
    int TransCount = 0;
    int ReturnStatus = 0;
    
    try 
    {
      TransCount = 0;
      
// Overwrites any existing timestamp with the current time.
setTIMESTAMP(IDL.Now());
// A number equal to an empty IDVariant is replaced by 999, and an empty type by 2, the warning
// value in the type domain.
if (getNUMBER().equals(new IDVariant(),true)) setNUMBER(new IDVariant(999L));
if (getTYPE().equals(new IDVariant(),true)) setTYPE(new IDVariant(2L));
  
    }
    catch(Exception _e)
    {
      MainFrm.ErrObj.ProcError("MemoryLogItem","OnInit",_e);
    }
  }

}
