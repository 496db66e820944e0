package IxroTor;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

public class SequentialExecutorHandler extends IDDocument
{
   //==========================================================
   // Properties
   //==========================================================
   // Private hidden docred properties

   private MyWebEntryPoint MainFrm = null;
   private IMDBObj IMDB            = null;

   private static String ClassName   = null; // Class Names for embedded class handling

   public static int MAX_VARS = 0;
   public static int BASE_VARS = 0;
   public static int BASE_COLLS = 0;
   private com.progamma.IDArray         EXECUNITARRA =          new com.progamma.IDArray();
   private com.progamma.IDVariant       CUREXEUNIIND =          new com.progamma.IDVariant(0,0x01); //integer
   private com.progamma.IDVariant       STATUS =                new com.progamma.IDVariant(0,0x05); //string
   private com.progamma.IDVariant       SUPPMULTRUNS =          new com.progamma.IDVariant(0,0x01);
   private com.progamma.IDVariant       DONEAPPMESSA =          new com.progamma.IDVariant(0,0x05); //string
   private com.progamma.IDVariant       NUMOFCOMMURU =          new com.progamma.IDVariant(0,0x01); //integer
   private com.progamma.IDVariant       INSERVESESSI =          new com.progamma.IDVariant(0,0x01);


   //==========================================================
   // Meta Data Cache handling routines
   //==========================================================

   private static DOMDObj MDOSequentialExecutorHandler=null;

   //==========================================================
   // Imdb Initialization
   //==========================================================

   public static void ImdbInit(IMDBObj IMDB)
   {
   }

   //==========================================================
   // Constructors
   //==========================================================

   public SequentialExecutorHandler()
   {
      //-----------------------------------------------
      // Constructor without parameters
      //-----------------------------------------------
   }

   public SequentialExecutorHandler(MyWebEntryPoint w, IMDBObj imdb)
   {
      if (w != null) SetMainFrm(w, imdb);
   }

   public void SetMainFrm(Object mainfrm, Object imdb)
   {
      // determine if imdb needs to be updated
      boolean IMDBChanged = (imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()));

      // Rewiring happens on the first call or when a larger IMDB arrives. MainFrm itself is
      // assigned only once and kept after that.
      if (MainFrm==null || IMDBChanged)
      {
         if (MainFrm == null)
            MainFrm = (MyWebEntryPoint)mainfrm;
         IMDB = (IMDBObj)imdb;

         // The variable array and its defaults are set up only on the first call, so later IMDB
         // changes do not reset them.
         if (aVars == null)
         {
            aVars = new IDVariant[MAX_VARS + BASE_VARS];
            //------------------------------------------------------
            // If Mainform got changed, define default values for imdb
			// based variables
            //------------------------------------------------------
             MyMDOInit.Initialize(this);
         }


         // Assign main form and imdb to every collection
         DOMDObj MD = GetMD();
         // Collections are numbered from 1. With SetNumColl(0) in the metadata this loop does
         // nothing for this class.
         for (int i=1; i<=MD.GetNumColl(); i++)
         {
            IDCollection c = GetCollByIndex(i);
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
    if (MainFrm != null) return MainFrm.DocHelper;
    else return null;
  }

   public Object GetIMDB()
  {
     return IMDB;
  }

  public void RefreshUI()
  {
    if (MainFrm != null) MainFrm.set_RefreshUI(true);
  }

  public java.util.LinkedList GetModifiedList()
  {
     if (MainFrm != null) return MainFrm.DOModifiedList;
     else return null;
  }

  public java.util.HashMap GetSchemaCache()
  {
     if (MainFrm != null) return MainFrm.SchemaCache;
     else return null;
  }

  public com.progamma.IDConnection GetDBObj(boolean Open)
  {
     return super.GetDBObj(Open);
  }

  /**
   * The metadata is built once and shared by all instances. The lock keeps two threads from
   * building it at the same time.
   */
  public static synchronized DOMDObj GetDOMD_SequentialExecutorHandler()
  {
    if (MDOSequentialExecutorHandler != null) return MDOSequentialExecutorHandler;
    MDOSequentialExecutorHandler = new DOMDObj();
    DOMDObj MD = MDOSequentialExecutorHandler;  //synonyme

    DOMDProp MDP;

    //=====================
    // Define Object level
    //=====================
    MD.ObjTag = "SequentialExecutorHandler";
    MD.ObjGUID = "4E3C85BB-5917-49EA-A4D6-18DBE050F977";
    MD.UIName = "Sequential Executor Handler";
    MD.Services = 0;

    MD.BaseProps = 0;             //#of base props in this obj only
    MD.BaseOtherProps = 0;             //#of base props in this obj only
    MD.BaseColls = 0;             //#of base coll in this obj only



    //--------------------
    // Define Property(s)
    //--------------------

    MD.SetNumProp(0);             //#of non base props in this obj only
    //==========================================
    // Here we define others (non-DB) properties
    //==========================================

    MD.SetNumOtherProp(7);        //#of non base OtherProps in this obj only

    // Other-property indexes 1 to 7 must match the cases in GetOtherPropByIndex and
    // SetOtherPropByIndex, and the count passed to SetNumOtherProp.
    MDP = new DOMDProp(); MD.SetOtherProp(1,MDP);//property1
    MDP.Index = 1;
    MDP.ObjTag = "EXECUNITARRA";
    MDP.Name = "ExecutionUnitArray";
    MDP.UIName = "Execution Unit Array";
    MDP.GUID = "73DD8810-4928-47D5-BDD2-4DA38A0659A3";

    MDP.DataType = 0x0D;          //vtArray
    MDP.DataTypeName = "IDArray";
    MDP.MaxLength = 10;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(2,MDP);//property2
    MDP.Index = 2;
    MDP.ObjTag = "CUREXEUNIIND";
    MDP.Name = "CurrentExecutionUnitIndex";
    MDP.UIName = "Current Execution Unit Index";
    MDP.GUID = "BA8D8691-3189-465C-87DC-B3D8CB382EEB";

    MDP.DataType = 0x01;          //vtInteger
    MDP.MaxLength = 9;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Nullable = false;
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(3,MDP);//property3
    MDP.Index = 3;
    MDP.ObjTag = "STATUS";
    MDP.Name = "Status";
    MDP.UIName = "Status";
    MDP.GUID = "19A3C9BA-E22F-45A5-8B3D-261B43CA4A33";
    // The domain lists value and label pairs, so the status takes only "ready", "running" or
    // "done".
    MDP.Domain = "\"ready\",\"ready\",\"running\",\"running\",\"done\",\"done\"";

    MDP.DataType = 0x05;          //vtString
    MDP.MaxLength = 9;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(4,MDP);//property4
    MDP.Index = 4;
    MDP.ObjTag = "SUPPMULTRUNS";
    MDP.Name = "SupportMultpileRuns";
    MDP.UIName = "Support Multpile Runs";
    MDP.GUID = "C94AC842-FFDE-475F-9AC9-800B808EB367";

    MDP.DataType = 0x0B;          //vtBoolean
    MDP.MaxLength = 9;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(5,MDP);//property5
    MDP.Index = 5;
    MDP.ObjTag = "DONEAPPMESSA";
    MDP.Name = "DoneAppMessage";
    MDP.UIName = "Done App Message";
    MDP.Description = "the app message that is sent once execution is over";
    MDP.GUID = "E132E406-6618-4B32-A0A7-D58E02B975C5";

    MDP.DataType = 0x05;          //vtString
    MDP.MaxLength = 100;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(6,MDP);//property6
    MDP.Index = 6;
    MDP.ObjTag = "NUMOFCOMMURU";
    MDP.Name = "NumberOfCompletedMultipleRuns";
    MDP.UIName = "Number Of Completed Multiple Runs";
    MDP.GUID = "208C31E4-9347-491F-888E-E580AA70B5C1";

    MDP.DataType = 0x01;          //vtInteger
    MDP.MaxLength = 9;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;

    MDP = new DOMDProp(); MD.SetOtherProp(7,MDP);//property7
    MDP.Index = 7;
    MDP.ObjTag = "INSERVESESSI";
    MDP.Name = "InServerSession";
    MDP.UIName = "In Server Session";
    MDP.GUID = "7667747C-3DF9-4784-9AF8-F928592AFEEA";

    MDP.DataType = 0x0B;          //vtBoolean
    MDP.MaxLength = 9;        //Max Size(Display)
    MDP.vScale = 0;               //if > 0 means precision
    MDP.Private = true;


    //------------------------
    // Define Collections
    //------------------------
    MD.SetNumColl(0);             //#of coll in this obj only


    return MD;
  }



  public DOMDObj GetMD()
  {
      DOMDObj md = GetDOMD_SequentialExecutorHandler();
      // The metadata is re-initialized against the current main form on every call, not only when
      // it is first built.
      IOTConnector.InitMetadata(GetMainFrm(), md);
      return md;
  }

  public DOMDObj GetMD(String ClassName)
  {
     try
     {
          return MyMDOInit.GetMetaData(ClassName);
     }
     catch (Exception e)
     {
        System.err.println("[SequentialExecutorHandler.GetMD] Exception while computing MetaData: " + e);
        return null;
     }
  }

  public IDDocument CreateDocument(String ClassName)
  {
    try
    {
      IDDocument d = MyMDOInit.CreateDocument(ClassName);
      // The main form is asked only when the local initializer yields nothing. If both give null,
      // the call on d throws, is printed, and null is returned.
      if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
      d.SetMainFrm(MainFrm, IMDB);
      return d;
    }
    catch (Exception e)
    {
       System.err.println("[SequentialExecutorHandler.CreateDocument] Exception while creating document: " + e);
       return null;
    }
  }



  //==========================================================
  // Initialisation for Properties and Collections
  //==========================================================
  public void InitDefaults()
  {
     super.InitDefaults();
     //--------------------------------------------
     // this provides default values for each property and collection.
     // partly already implemented by variants but can be individually defined
     // per object (if needed).
     //--------------------------------------------

  }

  public void Init() throws Exception
  {
     //----------------------------------------------
     // initializes DOMD off the object and additional resources if needed
     //----------------------------------------------
     InitDefaults();
     MDOInit.Init(this);
  }

  //==========================================================
  // Property Manipulation Routines
  //==========================================================

  public void SetPropByIndex(int Idx, com.progamma.IDVariant NewValue)
  {
     super.SetPropByIndex(Idx,NewValue);
  }

  public Object GetOtherPropByIndex(int Idx)
  {
    switch(Idx)
    {
        case 1: return EXECUNITARRA;

        case 2: return CUREXEUNIIND;

        case 3: return STATUS;

        case 4: return SUPPMULTRUNS;

        case 5: return DONEAPPMESSA;

        case 6: return NUMOFCOMMURU;

        case 7: return INSERVESESSI;

    }
    return super.GetOtherPropByIndex(Idx);
  }

  public void SetOtherPropByIndex(int Idx, Object NewValue)
  {
    switch(Idx)
    {

        // The array is stored by reference, while the variants below are copied into new objects.
        // In both cases the value is also passed on to the base class.
        case 1: EXECUNITARRA = (com.progamma.IDArray)NewValue;   break;

        case 2: CUREXEUNIIND = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

        case 3: STATUS = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

        case 4: SUPPMULTRUNS = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

        case 5: DONEAPPMESSA = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

        case 6: NUMOFCOMMURU = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

        case 7: INSERVESESSI = new com.progamma.IDVariant((com.progamma.IDVariant)NewValue);   break;

    }
    super.SetOtherPropByIndex(Idx, NewValue);
  }


  public com.progamma.doc.IDCollection GetCollByIndex(int Idx)
  {
     return super.GetCollByIndex(Idx);
  }

  public void GetMasterQuery(String[] SqlText, com.progamma.IDVariant MasterTableAlias, java.util.LinkedList ColAssignment)
  {
      //Define standard join
      //User must implement
  }

  public void GetValueSource(com.progamma.IDVariant SQLStmt, java.util.LinkedList ColAssignment, com.progamma.doc.IDCollection Coll, com.progamma.doc.IDDocument DummyDoc)
  {
   String[] SqlText = new String[6];
   GetMasterQuery(SqlText, new com.progamma.IDVariant(), ColAssignment);


    // GetMasterQuery as defined here leaves every entry null, so the base class builds the query.
    if (SqlText[0] == null)
    {
      super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
      return;
    }

    // Now we know a Query
    StringBuffer SQL = new StringBuffer();



    // Construct query
    for (int i=0; i<6; i++)
    {
      if (SqlText[i] != null)
      {
        SQL.append(SqlText[i]);

        // Entry 2 is the where part. An extra condition returned by OnSQLQuery starts a new clause
        // when that part is empty, and is joined with " and " otherwise.
        if (i==2)
        {
           // Test if user wants WhereClause to be manipulated
          com.progamma.IDVariant AddWC=new com.progamma.IDVariant();
          DummyDoc.OnSQLQuery(new com.progamma.IDVariant(SQL.toString()), new com.progamma.IDVariant(2L), AddWC);
          if (AddWC.stringValue().length()>0)
          {
            if (SqlText[i].length()==0) SQL.append(" where ");
            else SQL.append(" and ");
            SQL.append(AddWC);
          }
        }
      }
    }

    SQLStmt.set(new com.progamma.IDVariant(SQL.toString()));
  }

  public void InternalValidate(int Reason, com.progamma.IDVariant bError)
  {
     MDOInit.InternalValidate(this,Reason,bError);
  }

  public String GetDBExpr(int PropIdx)
  {
     return "";
  }

  //==========================================================
  // Constructor Implementation
  //==========================================================
  public static SequentialExecutorHandler CreateSequentialExecutorHandler()
  {  return CreateSequentialExecutorHandler(null, null);
  }

  public static SequentialExecutorHandler CreateSequentialExecutorHandler(Object mainfrm, Object imdb)
  {  return CreateSequentialExecutorHandler(mainfrm, imdb, null);
  }

  public static SequentialExecutorHandler CreateSequentialExecutorHandler(Object mainfrm, Object imdb, Object mainfrmCF)
  {
    SequentialExecutorHandler newobj = null;

    // Without a registered class name a plain instance is built. With one, the instance comes from
    // the application or a component, and mainfrmCF is used when mainfrm is null.
    if (ClassName == null) newobj = new SequentialExecutorHandler((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
    else
    {
       if (mainfrm == null) mainfrm = mainfrmCF;
       if (mainfrm != null)
       {
         IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
         // A dotted name is split at the last dot. "Comp.Sub.Handler" looks up component
         // "Comp.Sub" and creates document "Handler".
         if (ClassName.lastIndexOf('.')==-1)
            newobj = (SequentialExecutorHandler)app.CreateDocument(ClassName);
         else
         {
            String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
            com.progamma.is.WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
            if (cmp != null) newobj = (SequentialExecutorHandler)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
            else
            {
              // An unknown component is only reported as a debug message, and null is returned.
              app.getDTTObj().AddMsg(1, "", 191,
                 "CreateSequentialExecutorHandler", "Can't find component " + CompNameSpace + " while handling " + "SequentialExecutorHandler" + " class factory");
              app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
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

  //==========================================================
  // Additional Code
  //==========================================================
  public static void SetPropertyConcept(com.progamma.IDVariant PropIdx, com.progamma.IDVariant Concept)
  {
    DOMDObj MD = GetDOMD_SequentialExecutorHandler();
    DOMDProp MPR = MD.GetProp(PropIdx.intValue());
    // This changes the shared static metadata for every instance. The lock is on the single
    // property being changed.
    synchronized (MPR)
    {
       MPR.Concept = Concept.stringValue();
    }
  }

  //==========================================================
  // FormName Handling
  //==========================================================

  public WebForm Show(int OpenAs)
  {
    DOMDObj MD = GetMD();

    com.progamma.IDVariant ClassName=new com.progamma.IDVariant(MD.FormName);

    // OnShow may replace the form name. An empty name opens no form and returns null.
    OnShow(ClassName);

    if (ClassName.stringValue().length()>0)
      return WebForm.NewInstance((WebEntryPoint)GetMainFrm(),
                             (IMDBObj)GetIMDB(),
                             ClassName.stringValue(),
                             OpenAs,
                             this);
    else return null;
  }

  public static boolean IsMyInstance(Object obj)
  {
    if (obj instanceof SequentialExecutorHandler) return true;
    return false;
  }

  public static String GetClassName(boolean FullName)
  {
    // For "IxroTor.SequentialExecutorHandler", the short form is "SequentialExecutorHandler" when
    // Glb.ClassWithPackage is true.
    return FullName ? SequentialExecutorHandler.class.getName() : Glb.ClassWithPackage(SequentialExecutorHandler.class) ?
           SequentialExecutorHandler.class.getName().substring(SequentialExecutorHandler.class.getPackage().getName().length() + 1) :
           SequentialExecutorHandler.class.getName();
  }


  /**
   * @param supportMultipleRuns supportMultipleRuns
   * @param doneAppMessage doneAppMessage
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description inicializa el ejecutor secuencial
   */

  public int initialize(IDVariant supportMultipleRuns, IDVariant doneAppMessage)
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      // Clearing here drops any units added earlier, so add and quickSetup must be called after
      // initialize, not before.
      EXECUNITARRA.Clear();
      // The flag is true when the session name differs from the empty string, and it fixes which
      // timer this handler drives.
      INSERVESESSI =  new com.progamma.IDVariant((new com.progamma.IDVariant(MainFrm.SessionName)).compareTo(new com.progamma.IDVariant(""), true) != 0);
      SUPPMULTRUNS =  new com.progamma.IDVariant(supportMultipleRuns);
      NUMOFCOMMURU =  new com.progamma.IDVariant(0L);
      CUREXEUNIIND =  new com.progamma.IDVariant(0L);
      STATUS =        new com.progamma.IDVariant("ready");
      DONEAPPMESSA =  new com.progamma.IDVariant(doneAppMessage);

    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "initialize", E);
    }
    return ret;
  }

  /**
   * @param appMessage1 param 1
   * @param parameter1 param 1
   * @param appMessage2 param 2
   * @param parameter2 param 2
   * @param appMessage3 param 3
   * @param parameter3 param 3
   * @param appMessage4 param 4
   * @param parameter4 param 4
   * @param appMessage5 param5
   * @param parameter5 param 5
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description adds up to five execution units in one go
   */

  public int quickSetup(IDVariant appMessage1,Object parameter1,IDVariant appMessage2,Object parameter2,IDVariant appMessage3,Object parameter3,IDVariant appMessage4,Object parameter4,IDVariant appMessage5,Object parameter5)
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      AppMessageExecutionUnit v_AMEU1 = null;
      // The first unit is always created, even when appMessage1 is empty. Units 2 to 5 are added
      // only when their message is not empty, in order.
      v_AMEU1 = AppMessageExecutionUnit.create(appMessage1,parameter1,MainFrm,IMDB);
      // The return codes of add are not checked. A failed add is reported by add itself while
      // quickSetup still returns 0.
      add(v_AMEU1);
      //add different because in this case if we don't send the second execution unit we will not create it
      if (appMessage2.compareTo(new com.progamma.IDVariant(""), true) != 0)
         {
        AppMessageExecutionUnit v_AMEU2 = null;
        v_AMEU2 = AppMessageExecutionUnit.create(appMessage2,parameter2,MainFrm,IMDB);
        add(v_AMEU2);
        }
      if (appMessage3.compareTo(new com.progamma.IDVariant(""), true) != 0)
         {
        AppMessageExecutionUnit v_AMEU3 = null;
        v_AMEU3 = AppMessageExecutionUnit.create(appMessage3,parameter3,MainFrm,IMDB);
        add(v_AMEU3);
        }
      if (appMessage4.compareTo(new com.progamma.IDVariant(""), true) != 0)
         {
        AppMessageExecutionUnit v_AMEU4 = null;
        v_AMEU4 = AppMessageExecutionUnit.create(appMessage4,parameter4,MainFrm,IMDB);
        add(v_AMEU4);
        }
      if (appMessage5.compareTo(new com.progamma.IDVariant(""), true) != 0)
         {
        AppMessageExecutionUnit v_AMEU5 = null;
        v_AMEU5 = AppMessageExecutionUnit.create(appMessage5,parameter5,MainFrm,IMDB);
        add(v_AMEU5);
        }


    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "quickSetup", E);
    }
    return ret;
  }

  /**
   * @param executionUnit the execution unit.
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description adds an execution unit to the sequence of the sequentialExecutorHandlerCLASS
   */

  public int add(ExecutionUnit executionUnit)
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      // No duplicate check is made. The same unit added twice runs twice.
      EXECUNITARRA.add_Object(executionUnit);
    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "add", E);
    }
    return ret;
  }

  /**
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description runs all ecution units in the sequence
   */

  public int RunAll()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      //Comprobar que entra y si no lanzar excepción con mensaje pertinente
      if (SUPPMULTRUNS.booleanValue())
         {
        //entra con status "ready" o con status "done" (en los dos casos ya se han acabado las ejecuciones anteriores).
          if ((STATUS.compareTo(new com.progamma.IDVariant("ready"), true) == 0) || (STATUS.compareTo(new com.progamma.IDVariant("done"), true) == 0))
             {
          CUREXEUNIIND =  new com.progamma.IDVariant(0L);
          }
         else
         {
            throw new Exception(new com.progamma.IDVariant(0L).stringValue() + " - " + new com.progamma.IDVariant("cannot start runAll because the sequentialExecutorHandler is already running"));
         }
      }
       else
      {
        //comprobar que no se ha llamado esta función antes (revisando el timer?), si se ha llamado entonces lanza un error porque no se puede llamar más consecutivas veces
        if (isTimerEnabled())
           {
            throw new Exception(new com.progamma.IDVariant(0L).stringValue() + " - " + new com.progamma.IDVariant("cannot call runAll more times because supportMultipleRuns has not been set in initialize"));
         }
       else if (STATUS.compareTo(new com.progamma.IDVariant("ready"), true) != 0)
               {
            throw new Exception(new com.progamma.IDVariant(0L).stringValue() + " - " + new com.progamma.IDVariant("initialize has not been called, runAll won't be executed"));
         }
      }
      // check that at least one execution unit has been added
      if ((new com.progamma.IDVariant(EXECUNITARRA.Size())).compareTo(new com.progamma.IDVariant(0L), true) <= 0)
         {
        throw new Exception(new com.progamma.IDVariant(0L).stringValue() + " - " + new com.progamma.IDVariant("N execution Units added. Use addExecutionUnit and then call runAll"));
      }
     //llamar al método de activar el Timer a true
      MainFrm.SeqExeHandler = this;
      setTimerEnabled(new com.progamma.IDVariant(-1L));


    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "RunAll", E);
    }
    return ret;
  }

  /**
   * @return the number of completed runs, or an empty value if there has been an error.
   * @description obtains the number of runs that have been completed so far in a multiple run scenario
   */

  public com.progamma.IDVariant getNumberOfCompletedMultipleRuns()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    com.progamma.IDVariant ret = new com.progamma.IDVariant();
    try
    {
      // This returns the field object itself, not a copy, so a caller changing it changes the
      // stored count.
      ret = NUMOFCOMMURU;

      return ret;
    }
    catch (Exception E)
    {
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "getNumberOfCompletedMultipleRuns", E);
    }
    return ret;
  }

  /**
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description puts the status to running, advances the current execution unit index and executes the current execution unit
   */

  public int RunNext()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      //put the status of the sequentialExecutorHandler to "running" (from ready)
      STATUS = new com.progamma.IDVariant("running");
      IDVariant v_CALLER = null;
      v_CALLER = GetTag(new com.progamma.IDVariant("calledBy"));
      // Only a debug message is recorded when the "calledBy" tag is not "timer". The unit below is
      // still fetched and executed.
      if (v_CALLER.compareTo(new com.progamma.IDVariant("timer"), true) != 0)
         {
        MainFrm.DTTObj.Add(new com.progamma.IDVariant("runNext cannot be called directly").stringValue(), (new com.progamma.IDVariant(999L)).intValue(), (new com.progamma.IDVariant(1L)).intValue());
      }
      ExecutionUnit v_EU = null;
      // The unit is fetched at the index before it is incremented, so the index is zero-based
      // here. The step shown below is the incremented value, one-based. With 3 units, the first
      // call fetches index 0 and reports "1/3".
      v_EU = (ExecutionUnit)(EXECUNITARRA.get_Object(CUREXEUNIIND));
      //take the current execution unit from the array
      CUREXEUNIIND = IDL.Add(CUREXEUNIIND, new com.progamma.IDVariant(1L));
      //increase the currentexecutionIndex in 1 unit
      IDVariant v_REQUESTNAME = null;
      v_REQUESTNAME = IDL.FormatMessage(new com.progamma.IDVariant("|1/|2 - |3"), CUREXEUNIIND, (new com.progamma.IDVariant(EXECUNITARRA.Size())), v_EU.GetDescription());
      IDVariant v_DETAILS = null;
      v_DETAILS = IDL.FormatMessage(new com.progamma.IDVariant("performed by sequentialExecutorHandlerCLASS, step |1/|2"), CUREXEUNIIND, (new com.progamma.IDVariant(EXECUNITARRA.Size())));
      MainFrm.DTTObj.SetRequestName(v_REQUESTNAME.stringValue(), v_DETAILS.stringValue(), 11);
      //execute the execution unit
      v_EU.execute();


    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "RunNext", E);
    }
    return ret;
  }

  /**
   * @return true if the limit has been reached, false otherwise or if there has been an error.
   * @description returns true if executionunitindex=nexecunits
   */

  public boolean limitReached()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    boolean ret = false;
    try
    {
      //the index is increased before each execution, so the limit is reached when it equals the number of units
      ret = CUREXEUNIIND.equals(new com.progamma.IDVariant(EXECUNITARRA.Size()), true);

      return ret;
    }
    catch (Exception E)
    {
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "limitReached", E);
    }
    return ret;
  }

  /**
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description 1 set status to done 2 increase num completed multiple runs by one unit
   */

  public int markAsDone()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      // Status, run count and the done message all change here. The timer is not disabled in this
      // method.
      STATUS =  new com.progamma.IDVariant("done");
      // One completion is counted per finished run, so in multi-run mode it tracks how many full
      // passes have ended.
      NUMOFCOMMURU = IDL.Add(NUMOFCOMMURU, new com.progamma.IDVariant(1L));
      MainFrm.SendAppMessage(DONEAPPMESSA,null);


    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "markAsDone", E);
    }
    return ret;
  }

  /**
   * @return true if the timer is enabled, false otherwise or if there has been an error.
   * @description checks if the sequential timeros is running or not
   */

  public boolean isTimerEnabled()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    boolean ret = false;
    try
    {
      IDVariant v_RESULT = new com.progamma.IDVariant(0, 0x01);
      // INSERVESESSI picks which of the two timers is meant. It is set only in initialize.
      // setTimerEnabled uses the same choice, so it must not change between RunAll and the end of
      // the run, or the other timer would be the one left enabled.
      if (INSERVESESSI.booleanValue())
         {
        // A failure here is reported and false is returned, which RunAll reads as no run in
        // progress.
        v_RESULT = new com.progamma.IDVariant(MainFrm.TimerObj.Enabled(MyGlb.TIM_SEQEXESESETI));
         }
       else
      {
        v_RESULT = new com.progamma.IDVariant(MainFrm.TimerObj.Enabled(MyGlb.TIM_SEQUEXECTIME));
      }
      return v_RESULT.booleanValue();

    }
    catch (Exception E)
    {
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "isTimerEnabled", E);
    }
    return ret;
  }

  /**
   * @return 0 si el método acaba con éxito o -1 si ha habido algún error.
   * @description sets the sequential timer as enabled or not
   */

  public int setTimerEnabled(IDVariant enabled)
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    int ret = 0;
    try
    {
      // This must select the same timer as isTimerEnabled, or RunAll's single-run guard would
      // check a timer other than the one started here.
      if (INSERVESESSI.booleanValue())
         {
        MainFrm.TimerObj.set_Enabled(MyGlb.TIM_SEQEXESESETI, enabled.booleanValue());
         }
       else
      {
        MainFrm.TimerObj.set_Enabled(MyGlb.TIM_SEQUEXECTIME, enabled.booleanValue());
      }

    }
    catch (Exception E)
    {
      ret = -1;
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "setTimerEnabled", E);
    }
    return ret;
  }

  /**
   * @description Please use the initialize method instead
   */

  public void OnInit()
  {
    java.lang.StringBuffer LastSQL = new java.lang.StringBuffer();
    try
    {
      //mostrar un error porque no se debe llamar a init
      MainFrm.DTTObj.Add(new com.progamma.IDVariant("do not call init, use initialize instead!").stringValue(), (new com.progamma.IDVariant(999L)).intValue(), (new com.progamma.IDVariant(1L)).intValue());


    }
    catch (Exception E)
    {
      MainFrm.ErrObj.ProcError("SequentialExecutorHandler", "OnInit", E);
    }
  }
}
