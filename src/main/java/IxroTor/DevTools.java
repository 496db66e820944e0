/*
 * Defines a document class with no properties or collections that ties itself to an application
 * frame and an in-memory database object, plus static helpers that log version-based workaround
 * and deprecation warnings. SetMainFrm binds the frame and database once and propagates them to
 * every collection, and the accessors then read shared state such as the doc helper, modified list
 * and schema cache back from that frame. Static metadata is built lazily once and shared by all
 * instances. CreateDevTools can route creation through a class factory named by SetClassName, and
 * the warning helpers all rely on the version comparison at the end of the class.
 */
package IxroTor;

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

import java.util.HashMap;
import java.util.LinkedList;

public class DevTools extends IDDocument
{
	// DevTools Members
	private MyWebEntryPoint MainFrm;
	private IMDBObj IMDB;
	/**
	 * Class name used by CreateDevTools; null means build a plain DevTools, otherwise the named
	 * class is created through the application or one of its components.
	 */
	private static String ClassName = null;

	public static int	MAX_VARS = 0;
	public static int	BASE_VARS = 0;
	public static int	BASE_COLLS = 0;
	/**
	 * Shared metadata built on first call of GetDOMD_DevTools and reused by every instance
	 * afterwards.
	 */
	private static DOMDObj MDODevTools = null;

	
	// Static Constructor
	public static void ImdbInit(IMDBObj IMDB)
	{

	}

	public DevTools()
	{
	}

    /**
     * A null frame skips binding entirely, so the document stays unbound until SetMainFrm is
     * called later.
     */
    public DevTools(MyWebEntryPoint mainFrm, IMDBObj imdb)
    {
        if (mainFrm != null)
            SetMainFrm(mainFrm, imdb);
    }

	// System Methods
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#SetMainFrm(java.lang.Object, java.lang.Object)
	 */
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
        // a larger IMDB replaces the current one
        boolean	IMDBChanged = ( imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize()) );
		// The frame is bound only once: later calls with a different frame keep the first one, and
		// they rebind only when a larger database arrives, e.g. current DBSize 10 and new 12
		// rebinds, new 8 is ignored.
		if (MainFrm==null || IMDBChanged)
		{
            if (MainFrm==null)	
                 MainFrm = (MyWebEntryPoint) mainfrm;
            IMDB = (IMDBObj)	imdb;

			// The variable array and initialization run only on the first bind; with MAX_VARS and
			// BASE_VARS both 0 the array has length 0.
			if (aVars == null)
			{
				aVars = new com.progamma.IDVariant[MAX_VARS+BASE_VARS];
				MyMDOInit.Initialize(this);
			}

	        // GetMD initializes metadata against the frame, so MainFrm must already be assigned
	        // here; collections are indexed from 1, and with the count set to 0 in the metadata
	        // the loop body does not run.
	        DOMDObj	MD = GetMD();
            for (int x=1; x<=MD.GetNumColl(); x++)
            {
                IDCollection	c = GetCollByIndex(x);
                c.set_MainFrm(MainFrm);
                c.set_imdb(imdb);
            }
			// The base class is informed last, after this class's fields and collections carry the
			// new frame and database.
			super.SetMainFrm(mainfrm, imdb);
		}
	}

	public Object GetMainFrm()
	{
		return MainFrm;
	}
	
	/**
	 * This and the following accessors return null until a frame has been bound, so callers must
	 * handle an unbound document.
	 */
	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		}
		return null;
	}
	
	public Object GetIMDB()
	{
		return IMDB;
	}
	
	public void RefreshUI() {
		if (MainFrm != null) {
			MainFrm.set_RefreshUI(true);
		}
	}
	
	public LinkedList GetModifiedList() {
		if (MainFrm != null) {
			return MainFrm.DOModifiedList;
		}
		
		return null;
	}
	
	public HashMap GetSchemaCache() {
		if (MainFrm != null) {
			return MainFrm.SchemaCache;
		}
		
		return null;
	}	
	
	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}
	
		
	// Meta Data
	public static synchronized DOMDObj GetDOMD_DevTools()
	{
		// Synchronization makes concurrent first callers build the metadata only once; later calls
		// return the cached object.
		if (MDODevTools != null)
			return MDODevTools;

		DOMDObj	MD = new DOMDObj();

		MDODevTools	= MD;

		MD.ObjTag = "DevTools";
		MD.ObjGUID = "081F15B6-F79A-4495-9B51-2F47245C0D24";
		MD.UIName = "Dev Tools";
		MD.Services = 0;
		MD.BaseProps = 0;
		MD.BaseOtherProps = 0;
		MD.BaseColls = 0;

		// Zero properties, other properties and collections, matching the zero base counts set
		// above.
		MD.SetNumProp(0);
		MD.SetNumOtherProp(0);
		MD.SetNumColl(0);

		return (MD);
	}

	public DOMDObj GetMD()
	{
		// Every call reinitializes the shared metadata against the current frame before returning
		// it.
		DOMDObj MD = GetDOMD_DevTools();
		IOTConnector.InitMetadata(GetMainFrm(), MD);
		return(MD);
	}
	
    public DOMDObj GetMD(String ClassName)
    {
        try
        {
            // Any failure is logged to standard error and turned into a null result instead of
            // being thrown.
            return MyMDOInit.GetMetaData(ClassName);
        }
        catch (Exception e)
        {
            System.err.println("[DevTools.GetMD] Exception while computing MetaData: " + e);
            return null;
        }
    }

    public IDDocument CreateDocument(String ClassName)
    {
        try
        {
            // The local initializer is tried first and the frame's factory is used only when it
            // yields null; the result is then bound to this document's frame and database, and any
            // exception ends in a null return.
            IDDocument d = MyMDOInit.CreateDocument(ClassName);

            if (d == null && MainFrm != null)
                d = MainFrm.CreateDocument(ClassName);

            d.SetMainFrm(MainFrm, IMDB);

            return d;
        }
        catch (Exception e)
        {
            System.err.println("[DevTools.CreateDocument] Exception while creating document: " + e);
            return null;
        }
    }

	//Default Value
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#InitDefaults()
	 */
	public void InitDefaults()
	{
		super.InitDefaults();
	}
	
	//Call Backs
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#Init()
	 */
	public void Init() throws Exception
	{
		//Default Values
		InitDefaults();
		
		// Defaults are applied before MDOInit.Init so the initializer sees them already in place.
		MDOInit.Init(this);
	}
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#SetPropByIndex(int, com.progamma.IDVariant)
	 */
	public void SetPropByIndex(int Idx, com.progamma.IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#GetOtherPropByIndex(int)
	 */
	public Object GetOtherPropByIndex(int Idx)
	{
		return super.GetOtherPropByIndex(Idx);
	}
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#SetOtherPropByIndex(int, java.lang.Object)
	 */
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		super.SetOtherPropByIndex(Idx, NewValue);
	}
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#GetCollByIndex(int)
	 */
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}
	
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}
	
	/* (non-Javadoc)
	 * @see com.progamma.doc.IDDocument#GetValueSource(com.progamma.IDVariant, java.util.LinkedList, com.progamma.doc.IDCollection, com.progamma.doc.IDDocument)
	 */
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// The master query is split into six segments, and segment 2 is the one that receives
		// extra conditions.
		String [] SqlText = new String[6];
		GetMasterQuery(SqlText, new IDVariant(), ColAssignment);

		// When GetMasterQuery fills no first segment, query construction is left entirely to the
		// base class.
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}
	
		StringBuffer	SQL = new StringBuffer();
		for (int i=0; i<6; i++)
		{
			// Null segments are skipped, so only the filled parts are concatenated in order.
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);
				if (i == 2)
				{
					// here we have to apply conditions if any
					IDVariant	AddWC = new IDVariant();
					// DummyDoc receives the SQL built so far with code 2 and may return extra
					// conditions in AddWC.
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()), new IDVariant(2L), AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						// An empty segment 2 means there is no condition yet, so the extra
						// condition starts with where; otherwise it is joined with and, e.g.
						// segment "where A=1" plus "B=2" gives "where A=1 and B=2".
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
	
	/**
	 * Utility method to call internal validation
	 * @param Reason
	 * @param bError
	 */
	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}
	
	/**
	 * Get the database field to which an inde property is linked
	 * @param PropIdx
	 */
	public String GetDBExpr(int PropIdx)
	{
		// No property maps to a database expression, so every index yields an empty string.
		return "";
	}
	
	/**
	 * Create an instance
	 * @return
	 */
	public static DevTools CreateDevTools()
	{
		return CreateDevTools(null, null);
	}
	
	public static DevTools CreateDevTools(Object mainfrm, Object imdb)
	{
         return CreateDevTools(mainfrm, imdb, null);
	}
	
	public static DevTools CreateDevTools(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		DevTools newobj = null;
		
		// Without a factory class name a DevTools is constructed directly from the given frame and
		// database.
		if (ClassName == null)
			newobj = new DevTools((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
		else
		{
            // The class-factory frame is used only when no main frame was passed; with neither,
            // newobj stays null.
            if (mainfrm == null)
                mainfrm = mainfrmCF;
            
            if (mainfrm != null)
			{
				IWebEntryPoint	app = ((IWebEntryPoint)mainfrm).GetApplication();
				// A name without a dot is created by the application itself; with dots, the text
				// before the last dot names a component and the rest the document, e.g. "Comp.X"
				// gives component "Comp" and document "X".
				if (ClassName.lastIndexOf('.') == -1)
					newobj = (DevTools) app.CreateDocument(ClassName);
				else
				{
					String CompNameSpace = ClassName.substring(0, ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
						newobj = (DevTools) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.') + 1));
					else
					{
						// A missing component is reported to the application's message object
						// together with the class name, and null is returned.
						app.getDTTObj().AddMsg(1,	"", 191, "CreateDevTools", "Can't find component " + CompNameSpace + " while handling DevTools class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName); 
					}
				}
			}
		}
		return newobj;
	}
	
	/**
	 * Override ClassName for this class
	 * @param cn
	 */
	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}
	
	/**
	 * Set a concept to a property
	 * @param PropIdx
	 * @param Concept
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_DevTools();
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// Locking on the property object makes the write of its concept atomic with respect to
		// other writers; the change lands in the shared metadata seen by all instances.
		synchronized(MPR){MPR.Concept = Concept.stringValue();};
	}
	
	public com.progamma.is.WebForm Show(int OpenAs) {
		DOMDObj	MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		// OnShow may replace the form name; an empty name results in no form and a null return.
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0) {
			return com.progamma.is.WebForm.NewInstance((com.progamma.is.WebEntryPoint) GetMainFrm(), (IMDBObj)GetIMDB(), 
									ClassName.stringValue(), OpenAs, this);
		}
		
		return null;
	}
	
	/**
	 * Checks whether obj is an instance of this class
	 */
    public static boolean IsMyInstance(Object obj)
	{
		return (obj instanceof DevTools);
	}
	
	/**
	 * Returns the class name of this class (or the full name with the package)
	 */
	public static String GetClassName(boolean FullName)
	{
		// The short name strips the package and its dot only when Glb.ClassWithPackage reports a
		// package, e.g. "IxroTor.DevTools" becomes "DevTools".
		if (FullName)
			return DevTools.class.getName();
		else
			if (Glb.ClassWithPackage(DevTools.class))
				return DevTools.class.getName().substring(DevTools.class.getPackage().getName().length() + 1);
			else
				return DevTools.class.getName();
	}
	
	public static int RefactoringOpportunity(IDVariant Details, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		TransCount = 0;
		return 0;
	}
	public static int commentNeeded(IDVariant Details, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		TransCount = 0;
		return 0;
	}
	public static int ToBeReviewed(IDVariant Details, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		TransCount = 0;
		return 0;
	}
	
	public static boolean temporaryWorkaround( IDVariant Details,  IDVariant requiredIndeVersion, IDVariant typeOfWorkaround, IDVariant howToTest, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		IDVariant v_CURVERISREEN;

		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		try	{
		TransCount = 0;
		v_CURVERISREEN = null;
		// The result is true only when the current version is at least the required one; nothing
		// is logged otherwise.
		v_CURVERISREEN = new IDVariant( currentIndeVersionEqualsOrGreaterThanRequiredVersion( requiredIndeVersion,  MainFrm,  IMDB) );
		if(v_CURVERISREEN.booleanValue())
		{
			// Messages go to the frame's DTTObj with codes 999 and 1, with |1, |2, |3 filled from
			// the details, the required version and the current version.
			MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("The temporary workaround '|1' should be removed since it is marked to be removed for Inde |2 and the current inde Version is |3"), Details, requiredIndeVersion, new IDVariant(MainFrm.IDVer)).stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
			// The second message is added only when a type of workaround or a way to test it was
			// supplied.
			if(typeOfWorkaround.compareTo(new IDVariant(""), true) != 0|| howToTest.compareTo(new IDVariant(""), true) != 0)
			{
				MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Type of workaround: '|1' - how to test: '|2'"), typeOfWorkaround, howToTest).stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
			}
		}
		return	v_CURVERISREEN.booleanValue();
	} catch (Exception _e ) { MainFrm.ErrObj.ProcError ( "DevTools", "temporaryWorkaround", _e ); }
	return false;
	}
	
	public static boolean DEPRECATE( IDVariant title,  IDVariant details,  IDVariant stepsToFollow,  IDVariant requiredIndeVersion, IDVariant deprecationDate, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		IDVariant v_CURVERISREEN;

		IDVariant v_ADATHASBEEPA;

		IDVariant v_DEPDATINTHPA;

		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		try	{
		TransCount = 0;
		v_CURVERISREEN = null;
		v_CURVERISREEN = new IDVariant( currentIndeVersionEqualsOrGreaterThanRequiredVersion( requiredIndeVersion,  MainFrm,  IMDB) );
		v_ADATHASBEEPA = null;
		// Any deprecation date other than the fixed sentinel date built here counts as a real
		// date.
		v_ADATHASBEEPA = new IDVariant( deprecationDate.compareTo(IDL.ToDate(new IDVariant(1899L), new IDVariant(12L), new IDVariant(30L)), true) != 0 );
		v_DEPDATINTHPA = null;
		// The date condition holds only for a real date that is today or already past.
		v_DEPDATINTHPA = new IDVariant( v_ADATHASBEEPA.booleanValue() && IDL.Today().compareTo(deprecationDate, true) >= 0 );
		// Warnings are logged when either the version or the date condition holds, but the
		// returned value reflects only the version check.
		if(v_CURVERISREEN.booleanValue()|| v_DEPDATINTHPA.booleanValue())
		{
			MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("DEPERCATION WARNING!!! This is an official deprecation: '|1', make sure the follow the instructions to be ready for the future. More details on the deprecation: |2"), title, details).stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
			MainFrm.DTTObj.Add(IDL.FormatMessage(new IDVariant("Steps to follow to handle the deprecation: '|1'."), stepsToFollow).stringValue(), new IDVariant(999L).intValue(), new IDVariant(1L).intValue());
		}
		return	v_CURVERISREEN.booleanValue();
	} catch (Exception _e ) { MainFrm.ErrObj.ProcError ( "DevTools", "DEPRECATE", _e ); }
	return false;
	}
	
	private static boolean currentIndeVersionEqualsOrGreaterThanRequiredVersion( IDVariant requiredIndeVersion, MyWebEntryPoint MainFrm, IMDBObj IMDB) 
	{
		IDVariant v_CLECURINDVER;

		IDVariant v_CURINDVETOFL;

		IDVariant v_REQINDVETOFL;

		StringBuffer _SQLStmt = new StringBuffer();
		int ReturnStatus=0, TransCount=0;
		try	{
		TransCount = 0;
		v_CLECURINDVER = null;
		// The current version string is passed through SH.LeftUpToDelimiter with a dot and a count
		// of 2 before conversion, so only that prefix takes part in the comparison.
		v_CLECURINDVER = SH.LeftUpToDelimiter( new IDVariant(MainFrm.IDVer), new IDVariant("."), new IDVariant(2L),  MainFrm,  IMDB);
		v_CURINDVETOFL = null;
		v_CURINDVETOFL =  IDL.ToFloat( v_CLECURINDVER);
		v_REQINDVETOFL = null;
		v_REQINDVETOFL =  IDL.ToFloat( requiredIndeVersion);
		// Both sides are compared as floats, e.g. 21.5 against a required 21.0 gives true; a
		// conversion failure goes to the error handler and yields false.
		return	v_CURINDVETOFL.compareTo(v_REQINDVETOFL, true) >= 0;
	} catch (Exception _e ) { MainFrm.ErrObj.ProcError ( "DevTools", "currentIndeVersionEqualsOrGreaterThanRequiredVersion", _e ); }
	return false;
	}

}
