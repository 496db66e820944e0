/*
 * Implements a stopwatch document object that takes wall-clock timestamps in milliseconds from
 * System.currentTimeMillis. It keeps start and stop times, a running flag and an array of lap
 * timestamps as four private properties, which static metadata describes and which are read and
 * written by index. The expected order is start, which stores the start time, logs a first lap and
 * sets the flag; then any number of lap calls; then stop, which stores the stop time and clears
 * the flag. Elapsed and per-lap durations are computed from these values. The lap array is only
 * allocated in OnInit or set through SetOtherPropByIndex, so lap and the lap queries need one of
 * those to have run first.
 */
package IxroTor;

import com.progamma.IDArray;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.DOMDProp;
import com.progamma.doc.IDCollection;
import com.progamma.doc.IDDocHelper;
import com.progamma.doc.IDDocument;
import com.progamma.doc.IOTConnector;
import com.progamma.doc.MDOInit;
import com.progamma.is.Glb;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;

//------------------------------------------------------------------------------
//  StopWatch - generic Document Object class.
//

public class StopWatch extends IDDocument
	{
	/**
	 * Owning entry point, assigned only while still null, so a later SetMainFrm never replaces it.
	 * The document helper, modified list, schema cache, diagnostics (DTTObj) and error object
	 * (ErrObj) are all reached through it.
	 */
	private MyWebEntryPoint MainFrm;
	/**
	 * Replaced by SetMainFrm whenever a non-null database object with a larger DBSize arrives, or
	 * when this document is not yet bound.
	 */
	private IMDBObj IMDB;
	private static String ClassName = null;

	/**
	 * These three sizes add up to the length of aVars. All are zero here, so aVars is allocated
	 * with length zero.
	 */
	public static int MAX_VARS = 0;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;
	
	//- ----------------------------------------------------------------------------------------------------------------------
	public static void ImdbInit(IMDBObj IMDB) {}
	//- ----------------------------------------------------------------------------------------------------------------------

	private IDVariant STARTIMEMILL = new IDVariant(0, 1);
	/**
	 * Set by stop; getElapsedTimeInMilliseconds subtracts STARTIMEMILL from it.
	 */
	private IDVariant STOPTIMEMILL = new IDVariant(0, 1);
	/**
	 * Timestamps appended by lap in call order. It stays null until OnInit or
	 * SetOtherPropByIndex(3) assigns it.
	 */
	private IDArray LAPSARRAY = null;
	/**
	 * start sets this to -1 and stop sets it to 0. getElapsedTimeInMilliseconds reads it as a
	 * boolean to decide whether the watch is still running.
	 */
	private IDVariant MEASUINPROGR = new IDVariant(0, 1);

	//-- Standard constructor
	public StopWatch()
		{}

	//-- Constructor with MainFrm and IMDB
	public StopWatch(MyWebEntryPoint mainFrm, IMDBObj imdb)
		{
		// With a null frame the document stays unbound until SetMainFrm is called later.
		if (mainFrm != null)
			SetMainFrm(mainFrm, imdb);
		}

	//-- Set the relations to the current world, MainFrm and IMDB
	public void SetMainFrm(Object mainfrm, Object imdb)
		{
		// Example: a current IMDB with DBSize 10 and a new one with size 12 counts as changed.
		// Sizes of 10 or below do not count, and neither does a null argument.
		boolean IMDBChanged = ( imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()) );
		// An already bound document with no larger IMDB skips the whole rebinding, including the
		// base class call.
		if ( (MainFrm == null) || IMDBChanged )
			{

			if (MainFrm == null)
				MainFrm = (MyWebEntryPoint)mainfrm;

			// Overwritten unconditionally inside this block, even with null when only MainFrm was
			// missing.
			IMDB = (IMDBObj)imdb;

			// initialize array of attributes on first call
			if ( aVars == null )
				{
				// A non-null array, even of length zero, keeps this initialization from running
				// again on later rebinds.
				aVars = new IDVariant[MAX_VARS + BASE_VARS];

				MyMDOInit.Initialize(this);
				}

			// set subordinate collections to the current documents helper
			DOMDObj MD = GetMD();
			// Collections are 1-based. The metadata declares zero collections, so for this class
			// the loop body does not run.
			for (int i = 1; i <= MD.GetNumColl(); i++)
				{
				IDCollection c = GetCollByIndex(i);

				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
				}

			// The base class is bound last, after the local fields and collections.
			super.SetMainFrm(mainfrm, imdb);
			}
		}

	//-- Retrieve the MainFrm related to this document
	public Object GetMainFrm()
		{
		return MainFrm;
		}

	//-- Retrieve the DocHelper related to this document
	public IDDocHelper GetDocHelper()
		{
		// This document's DocHelper is the same one as MainFrm's helper
		if (MainFrm != null)
			return MainFrm.DocHelper;
		else
			return null;
		}

	//-- Retrieve the IDMBObj related to this document
	public Object GetIMDB()
		{
		return IMDB;
		}

	//-- Invalidate UI artefacts related to this document
	public void RefreshUI()
		{
		if (MainFrm != null)
			MainFrm.set_RefreshUI(true);
		}

	//-- Get the changed-document maintenance list related to this document
	public LinkedList GetModifiedList()
		{
		if (MainFrm != null)
			return MainFrm.DOModifiedList;
		else
			return null;
		}

	//-- Get the schema-cache related to this document
	public HashMap GetSchemaCache()
		{
		if (MainFrm != null)
			return MainFrm.SchemaCache;
		else
			return null;
		}

	//-- Retrieve a Connection object related to this document
	public IDConnection GetDBObj(boolean Open)
		{
		return super.GetDBObj(Open);
		}

	//-- METADATA Section -----------------------------------------------------

	//- Class and Property definition as Meta Data object
	private static DOMDObj MDOStopWatch = null;

	//-- Specify the meta-data of the class
	public static synchronized DOMDObj GetDOMD_StopWatch()
		{

		// The metadata is built once and then shared by every instance. The method is synchronized
		// so concurrent first callers cannot build two copies.
		if ( MDOStopWatch != null )
			return MDOStopWatch;

		MDOStopWatch = new DOMDObj();
		MDOStopWatch.ObjTag = "StopWatch";
		MDOStopWatch.ObjGUID = "EC081AE1-8F7E-4E0C-A45A-9568FB6267F7";
		MDOStopWatch.UIName = "Stop Watch";
		MDOStopWatch.Services = 0;
		MDOStopWatch.BaseProps = 0;
		MDOStopWatch.BaseOtherProps = 0;
		MDOStopWatch.BaseColls = 0;
		MDOStopWatch.SetNumProp(0);
		// The four other properties get indexes 1 to 4, the same numbers that GetOtherPropByIndex
		// and SetOtherPropByIndex switch on.
		MDOStopWatch.SetNumOtherProp(4);

		DOMDProp MDP = new DOMDProp();
		MDOStopWatch.SetOtherProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "STARTIMEMILL";
		MDP.Name = "StartTimeMilliseconds";
		MDP.UIName = "Start Time Milliseconds";
		MDP.GUID = "C01A5226-0218-48ED-AF4F-F5B395005C97";
		MDP.DataType = 1;
		MDP.MaxLength = 16;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOStopWatch.SetOtherProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "STOPTIMEMILL";
		MDP.Name = "StopTimeMilliseconds";
		MDP.UIName = "Stop Time Milliseconds";
		MDP.GUID = "5B94C0D6-4903-4A9A-9E7B-31E2D387B5AA";
		MDP.DataType = 1;
		MDP.MaxLength = 16;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOStopWatch.SetOtherProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "LAPSARRAY";
		MDP.Name = "LapsArray";
		MDP.UIName = "Laps Array";
		MDP.GUID = "B766F0D9-B8BA-4A9A-8C37-63739F278590";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDArray";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOStopWatch.SetOtherProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "MEASUINPROGR";
		MDP.Name = "MeasurementInProgress";
		MDP.UIName = "Measurement In Progress";
		// start actually stores -1 and stop stores 0, and these are read back through
		// booleanValue.
		MDP.Description = "true if started, false if stopped";
		MDP.GUID = "FC5EBF27-BADD-4D69-B4C3-36FEAD6F5C13";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDOStopWatch.SetNumColl(0);

		return MDOStopWatch;
		}

	//-- Specify the meta-data of the class and initialize it for dynamic execution environments
	public DOMDObj GetMD()
		{
		DOMDObj md = GetDOMD_StopWatch();

		// The shared static metadata is passed to IOTConnector together with the current main
		// frame on every call.
		IOTConnector.InitMetadata(GetMainFrm(), md);

		return md;
		}

	//-- Specify the meta-data of another class by Classname
	public DOMDObj GetMD(String ClassName)
		{
		try
			{
			// Any exception is printed to standard error and turned into a null result.
			return MyMDOInit.GetMetaData(ClassName);
			}
		catch(Exception e)
			{
			System.err.println("[StopWatch.GetMD] Exception while computing MetaData: " + e);
			return null;
			}
		}

	//-- Class factory
	public IDDocument CreateDocument(String ClassName)
		{
		try
			{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			// The local factory is tried first; the main frame is only asked when it returns null.
			if (d == null && MainFrm != null)
				d = MainFrm.CreateDocument(ClassName);
			// If neither source produces a document, this call throws; the catch below prints the
			// error and returns null.
			d.SetMainFrm(MainFrm, IMDB);
			return d;
			}
		catch(Exception e)
			{
			System.err.println("[StopWatch.CreateDocument] Exception while creating document: " + e);
			return null;
			}
		}

	//-- Init the documents properties without invoking any defaults or events
	public void InitDefaults()
		{
		// Initialize base properties
		super.InitDefaults();

		
		}

	//-- Init the documents properties with invoking defaults and events
	public void Init()
		throws Exception
		{
		// reset default values
		InitDefaults();

		// invoke init
		com.progamma.doc.MDOInit.Init(this);
		}

	//-- Set a value through the publishable interface
	public void SetPropByIndex(int Idx, IDVariant NewValue)
		{

		// The class declares no public properties, so every index is forwarded to the base class.
		switch (Idx)
			{
			default:
       		super.SetPropByIndex(Idx, NewValue);
      		break;

			}
		}

	//-- Read the value of an other property via index
	public Object GetOtherPropByIndex(int Idx)
		{
		switch (Idx)
			{
			case 1: // STARTIMEMILL
				return STARTIMEMILL;
			case 2: // STOPTIMEMILL
				return STOPTIMEMILL;
			case 3: // LAPSARRAY
				return LAPSARRAY;
			case 4: // MEASUINPROGR
				return MEASUINPROGR;
			default:
				return super.GetOtherPropByIndex(Idx);
			}
		}

	//-- Set the value of an other property via index
	public void SetOtherPropByIndex(int Idx, Object NewValue)
		{
		switch (Idx)
			{
			case 1: // STARTIMEMILL
				// Each variant value is copied into a new IDVariant, while the lap array (case 3)
				// is stored by reference.
				STARTIMEMILL = new IDVariant((IDVariant)NewValue);
				break;
			case 2: // STOPTIMEMILL
				STOPTIMEMILL = new IDVariant((IDVariant)NewValue);
				break;
			case 3: // LAPSARRAY
				LAPSARRAY = (IDArray)NewValue;
				break;
			case 4: // MEASUINPROGR
				MEASUINPROGR = new IDVariant((IDVariant)NewValue);
				break;
			default:
				break;
			}

		// The base class is informed for every index, including the four handled above.
		super.SetOtherPropByIndex(Idx, NewValue);
		}

	//-- Get collection by its index (1-based)
	public IDCollection GetCollByIndex(int Idx)
		{

		IDCollection coll = super.GetCollByIndex(Idx);

		return coll;
		}

	//-- Hook to return a custom MasterQuery
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
		{
		}

	//-- Build the value source query; falls back to the standard query when no custom master query is set
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
		{
		// Six query fragments are concatenated in order; slot 2 is the where part that may be
		// extended below.
		String[] SqlText = new String[6];
		// GetMasterQuery here fills nothing, so SqlText[0] stays null and the standard query is
		// used.
		GetMasterQuery(SqlText, new IDVariant(), ColAssignment);
		if (SqlText[0] == null)
			{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
			}

		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++)
			{
			if (SqlText[i] != null)
				{
				SQL.append(SqlText[i]);

				// after the where part, append an additional where clause if supplied
				if (i == 2)
					{
					IDVariant AddWC = new IDVariant();
					// DummyDoc receives the query built so far, with code 2, and can return extra
					// where text in AddWC.
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant((long)2), AddWC);
					if (AddWC.stringValue().length() > 0)
						{
						// Example: where part "" plus AddWC "x>1" appends " where x>1". Where part
						// "where a=1" instead gets " and x>1".
						if (SqlText[i].length() == 0)
							SQL.append(" where ");
						else
							SQL.append(" and ");
						SQL.append(AddWC);
						}
					}
				}
			}
		SQLStmt.set(new IDVariant(SQL.toString()));
		}

	//-- Binding checks
	public void InternalValidate(int Reason, IDVariant bError)
		{
		MDOInit.InternalValidate(this, Reason, bError);
		}

	//-- Hook for custom DBExpr
	public String GetDBExpr(int PropIdx)
		{
		return "";
		}





	
	// ----------------------------------------------------------------------
	//  CLASS FACTORIES
	// ----------------------------------------------------------------------

	public static StopWatch CreateStopWatch()
		{
		return CreateStopWatch(null, null);
		}

	public static StopWatch CreateStopWatch(Object mainfrm, Object imdb)
		{
		return CreateStopWatch(mainfrm, imdb, null);
		}

	public static StopWatch CreateStopWatch(Object mainfrm, Object imdb, Object mainfrmCF)
		{
		StopWatch newobj = null;
		// Without an overriding class name, the document is built directly from the given frame.
		if ( ClassName == null )
			newobj = new StopWatch((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		else
			{
			// mainfrmCF is only used when no main frame was passed.
			if (mainfrm == null)
				mainfrm = mainfrmCF;
			if (mainfrm != null)
				{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				// Example: "Orders" is created by the application itself, while "Comp.Orders"
				// looks up component "Comp" and asks it for "Orders".
				if ( ClassName.lastIndexOf('.') == -1 )
					newobj = (StopWatch) app.CreateDocument(ClassName);
				else
					{
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (StopWatch)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					else
						{
						// A missing component is reported through the diagnostics object, and
						// newobj stays null.
						app.getDTTObj().AddMsg(1,"",
								191,"CreateStopWatch",
								"Can\'t find component " +CompNameSpace +" while handling StopWatch class factory");
						app.getDTTObj().AddParameter("","","ClassName",ClassName);
						}
					}
				}
			}
		// Null when a class name is set but neither frame is available or the component lookup
		// failed.
		return newobj;
		}

	/**
	 * Changes which class every later CreateStopWatch call creates, across all callers.
	 */
	public static synchronized void SetClassName(String cn)
		{
		ClassName = cn;
		}

   public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
   	{
   	DOMDObj MD = GetDOMD_StopWatch();
   	DOMDProp MPR = MD.GetProp(PropIdx.intValue());
   	// Locks the single property's metadata, which is shared by all instances, while its Concept is
   	// written.
   	synchronized ( MPR )
   		{
   		MPR.Concept = Concept.stringValue();
   		}
   	}

	//-- Show method - displays form based on meta data
	public WebForm Show(int OpenAs)
		{
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);

		// OnShow may change the form name. An empty name means no form is opened and null is
		// returned.
		OnShow(ClassName);

		if (ClassName.stringValue().length()>0)
			return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
		else
			return null;
		}

	//-- Returns true, if the given object is an instance of the current document object
	public static boolean IsMyInstance(Object obj) { return (obj instanceof StopWatch); }


	//-- determines if the classname should be returned with a package name
	public static String GetClassName(boolean FullName)
		{
		// Example: the full name "IxroTor.StopWatch" is shortened to "StopWatch" by cutting the
		// package length 7 plus 1 for the dot.
		if (FullName)
			return StopWatch.class.getName();
		else if (Glb.ClassWithPackage(StopWatch.class))
			return StopWatch.class.getName().substring(StopWatch.class.getPackage().getName().length() + 1);
		else
			return StopWatch.class.getName();
		}

	// StopWatch - method section - to implement business logic and procedures

	public static StopWatch create(MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;
		StopWatch v_SW=null;
		try
			{
			TransCount=0;
			v_SW=null;

			v_SW=new StopWatch(MainFrm,IMDB);

			// Any failure in construction or Init is reported through ErrObj and gives null.
			v_SW.Init();

			return v_SW;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","create",_e);
				return null;
			}

	}



	public int start()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;

			STARTIMEMILL=IDVariant.convertObject(System.currentTimeMillis());
			// The start time is immediately followed by a first lap timestamp, so later laps are
			// measured against it.
			lap();
			// The flag is set only after the lap succeeded. If lap throws, it catches the
			// exception itself and returns -1, but the flag is still set here.
			MEASUINPROGR=new IDVariant((long)-1);

			return 0;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","start",_e);
				return -1;
			}

	}



	public int lap()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;
			IDVariant v_MSTIME=null;

			v_MSTIME=IDVariant.convertObject(System.currentTimeMillis());

			LAPSARRAY.add_Value(v_MSTIME);
			// Logs the lap count, for example "Lap 1 logged" for the entry added by start.
			MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Lap |1 logged"), new IDVariant(LAPSARRAY.Size())).stringValue(),new IDVariant((long)999).intValue(),new IDVariant((long)3).intValue());

			return 0;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","lap",_e);
				return -1;
			}

	}



	public int stop()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;

			// stop records no lap, so the last lap ends at the last lap call, not at the stop
			// time.
			STOPTIMEMILL=IDVariant.convertObject(System.currentTimeMillis());

			MEASUINPROGR=new IDVariant((long)0);

			return 0;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","stop",_e);
				return -1;
			}

	}



	public IDVariant getElapsedTimeInMilliseconds()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;
			IDVariant v_ELAPTIMINMIL = new IDVariant(0,1);

			// While running, it logs a message and returns the initial value of v_ELAPTIMINMIL.
			// Example: after stop, 5000 minus 2000 gives 3000.
			if ((MEASUINPROGR.booleanValue())) {
				MainFrm.DTTObj.Add(new IDVariant("not stopped, cannot return elapsed Time").stringValue(),new IDVariant((long)999).intValue(),new IDVariant((long)1).intValue());
			} else {
				v_ELAPTIMINMIL=IDL.Sub(STOPTIMEMILL, STARTIMEMILL);
			};

			return v_ELAPTIMINMIL;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","getElapsedTimeInMilliseconds",_e);
				return new IDVariant();
			}

	}



	public IDVariant getLapTimeInMilliseconds(IDVariant lapNumber)
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;
			IDVariant v_LAPTIMEMILLI = new IDVariant(0,2);
			IDVariant v_LAPSTARTTIME = null;
			IDVariant v_LAPENDTIME = null;

			MainFrm.DTTObj.Add(new IDVariant(LAPSARRAY.Size()).stringValue(),new IDVariant((long)999).intValue(),new IDVariant((long)2).intValue());
			// A lap number is valid only when it is below the array size and not zero. With three
			// stored timestamps, lap numbers 1 and 2 are accepted, and 0 or 3 and above are
			// rejected.
			if (new IDVariant(LAPSARRAY.Size()).compareTo(lapNumber, true) <= 0 || lapNumber.equals(new IDVariant((long)0),true)) {
				MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("invalid Lap number (|1)"), lapNumber).stringValue(),new IDVariant((long)999).intValue(),new IDVariant((long)2).intValue());
				return new IDVariant((long)0);
			} else {
				// A lap lasts from element lapNumber-1 to element lapNumber of the array.
				v_LAPSTARTTIME=LAPSARRAY.get_Value(IDL.Sub(lapNumber, new IDVariant((long)1)));
				v_LAPENDTIME=LAPSARRAY.get_Value(lapNumber);
				v_LAPTIMEMILLI=IDL.Sub(v_LAPENDTIME, v_LAPSTARTTIME);
			};

			return new IDVariant(v_LAPTIMEMILLI,1);
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","getLapTimeInMilliseconds",_e);
				return new IDVariant();
			}

	}



	public int reset()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;

			// reset restores exactly what Init restores.
			Init();
			return 0;
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","reset",_e);
				return -1;
			}

	}



	//-- Hook to initialize the document's properties
	public void OnInit()
	{
		StringBuffer Buf = new StringBuffer();
		int TransCount=0;

		int ReturnStatus=0;

		try
			{
			TransCount=0;

			// Times and the running flag go back to zero, and a fresh empty lap array replaces any
			// earlier laps.
			STARTIMEMILL = new IDVariant((long)0);
			STOPTIMEMILL = new IDVariant((long)0);
			MEASUINPROGR = new IDVariant((long)0);
			LAPSARRAY = new IDArray();
			}
			catch(Exception _e)
			{
				MainFrm.ErrObj.ProcError("StopWatch","OnInit",_e);
			}

	}

}
