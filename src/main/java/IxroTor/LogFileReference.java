package IxroTor;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.VBFiles;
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

public class LogFileReference extends IDDocument{


	private MyWebEntryPoint MainFrm;
	private IMDBObj         IMDB;                     //the in-memory database

	private static String   ClassName       = null; //For Class Factory

	//Property and Collection indexes:
	public static int LOGFILEREFER_FILENAME = 1;
	public static int LOGFILEREFER_FILEPATH = 2;
	public static int LOGFILEREFER_DATETIMEINFO = 3;
	public static int MAX_VARS = 3;
	public static int BASE_VARS = 0;
	public static int BASE_COLLS = 0;


	/**
	 * Returns the value of the "FILENAME" property.
	 * IDD Printout: Filename,  Filename
	 * IDD Printout:       Datatype: <Text>
	 * IDD Printout:       FormatLength: <50 characters>
	 */
	public IDVariant getFILENAME() {
		return GetPropDirect( LOGFILEREFER_FILENAME );
	}

    /*
	 * Sets the value of the "FILENAME" property.
	 * IDD Printout: Filename,  Filename
	 * IDD Printout:       Datatype: <Text>
	 * IDD Printout:       FormatLength: <50 characters>
	 */
	public void setFILENAME( IDVariant NewValue ) {
		ChangePropDirect( LOGFILEREFER_FILENAME, NewValue, false );
	}

	/**
	 * Returns the value of the "FILEPATH" property.
	 * IDD Printout: Filepath,  Filepath
	 * IDD Printout:       Datatype: <Large Text>
	 */
	public IDVariant getFILEPATH() {
		return GetPropDirect( LOGFILEREFER_FILEPATH );
	}

    /*
	 * Sets the value of the "FILEPATH" property.
	 * IDD Printout: Filepath,  Filepath
	 * IDD Printout:       Datatype: <Large Text>
	 */
	public void setFILEPATH( IDVariant NewValue ) {
		ChangePropDirect( LOGFILEREFER_FILEPATH, NewValue, false );
	}

	/**
	 * Returns the value of the "DATETIMEINFO" property.
	 * IDD Printout: DateTimeInfo,  Date Time Info
	 * IDD Printout:       Datatype: <Date / Time>
	 */
	public IDVariant getDATETIMEINFO() {
		return GetPropDirect( LOGFILEREFER_DATETIMEINFO );
	}

    /*
	 * Sets the value of the "DATETIMEINFO" property.
	 * IDD Printout: DateTimeInfo,  Date Time Info
	 * IDD Printout:       Datatype: <Date / Time>
	 */
	public void setDATETIMEINFO( IDVariant NewValue ) {
		ChangePropDirect( LOGFILEREFER_DATETIMEINFO, NewValue, false );
	}





    /**
     * Initializes IMDB structures for this class; this class has none.
     */
	@SuppressWarnings("unchecked")
	public static void ImdbInit(IMDBObj IMDB) {
	}





    /**
     * Creates an uninitialized LogFileReference object.
     */
   public LogFileReference(){
	}

    /**
     * Creates a LogFileReference object and sets its main frame and IMDB.
     * @param w the current main frame object
     * @param imdb the current in-memory database object
     */
	public LogFileReference( MyWebEntryPoint w, IMDBObj imdb ) {
		// With a null main frame nothing is bound. IMDB stays null until SetMainFrm is called.
		if ( w != null ) {
			SetMainFrm( w, imdb );
		}
	} // LogFileReference()


    /**
     * Sets the MainFrm/IMDB objects, and initializes the variables
     * and the collections of this document.
     * @param mainfrm the current main frame object
     * @param imdb the current in-memory database object
     */
	public void SetMainFrm( Object mainfrm, Object imdb ) {

		// IMDBChanged is true only when a non-null imdb is given and either none is held yet or
		// the new one reports a larger DBSize(). A smaller or equal-sized imdb, or null, never
		// replaces the current one.
		boolean IMDBChanged = ( ( imdb != null ) && ( IMDB == null || ((IMDBObj)imdb ).DBSize() > IMDB.DBSize() ) );

		if ( MainFrm == null || IMDBChanged ) {
		  
			// The main frame is taken only on the first effective call. Later calls can swap IMDB
			// but never MainFrm.
			if ( MainFrm == null ) {
				MainFrm = (MyWebEntryPoint)mainfrm;
			}
			IMDB = (IMDBObj)imdb;
			// aVars is allocated and MyMDOInit-initialized only once, with 3 + 0 = 3 slots.
			// Re-binding to a larger IMDB keeps the property values.
			if ( aVars == null ) {
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize( this );
			}

			DOMDObj MD = GetMD();
			// The bounds are 1-based and inclusive. The metadata built below declares 0
			// collections, so for this class the body does not run.
			for ( int i=1;i<=MD.GetNumColl();i++ ){
                IDCollection c = GetCollByIndex( i );
				c.set_MainFrm( MainFrm );
				c.set_imdb( imdb );
			}
			// The base document is initialized last, after MainFrm, IMDB and the collections are
			// bound.
			super.SetMainFrm( mainfrm, imdb ); //Initialize variables of super document
			
		}
		
	} // SetMainFrm()


    /**
     * Returns the main frame object associated with this document.
     */
	public Object GetMainFrm() {
		return MainFrm;
	} // GetMainFrm()


    /**
     * Returns the helper object defined for this main window
     */
	public IDDocHelper GetDocHelper() {
		if ( MainFrm != null ) {
			return MainFrm.DocHelper;
		}
		return null;
	}
	
	
    /**
     * Returns IMDB object associated with this document.
     */
	public Object GetIMDB() {
		return IMDB;
	} // GetIMDB()

    /**
     * Signal for external UI refresh
     */
	public void RefreshUI() {
		if ( MainFrm != null ) {
			MainFrm.set_RefreshUI( true );
		}
	}

    /**
     * Returns the ModifiedList defined for this main window
     */
	@SuppressWarnings("unchecked")
	public LinkedList GetModifiedList() {
		if ( MainFrm != null ) {
			return MainFrm.DOModifiedList;
		}
		return null;
	}

    /**
     * Returns the SchemaCache defined for this main window
     */
	@SuppressWarnings("unchecked")
	public HashMap GetSchemaCache() {
		if ( MainFrm != null ) {
			return MainFrm.SchemaCache;
		}
		return null;
	}

    /**
     * Returns the database connection object for this document
     */
	public IDConnection GetDBObj( boolean Open ) {
		return super.GetDBObj( Open );
	}


	/**
	 * Returns the MetaData class object for this class.
	 */
	private static DOMDObj MDOLogFileReference = null;
	/**
	 * The metadata is built once under the class lock and then shared by every instance. Changes
	 * made to it, as in SetPropertyConcept, affect all documents of this class.
	 */
	public static synchronized DOMDObj GetDOMD_LogFileReference() {

		if ( MDOLogFileReference != null ) {
			return MDOLogFileReference;
		}
		MDOLogFileReference = new DOMDObj();
		MDOLogFileReference.ObjTag="LogFileReference";
		MDOLogFileReference.ObjGUID="F1E0D1E7-F1C0-4A78-BC26-314D0443336E";
		MDOLogFileReference.UIName="Log File Reference";
		MDOLogFileReference.Services=0;
		MDOLogFileReference.BaseProps=0;
		MDOLogFileReference.BaseOtherProps=0;
		MDOLogFileReference.BaseColls=0;
		// The count must match MAX_VARS, and each slot below must match its LOGFILEREFER_
		// constant.
		MDOLogFileReference.SetNumProp(3);
		MDOLogFileReference.SetNumOtherProp(0);
		{
			DOMDProp MDP = new DOMDProp();
			MDOLogFileReference.SetProp(1,MDP);
			MDP.Index = 1;
			MDP.ObjTag = "FILENAME";
			MDP.Name = "Filename";
			MDP.UIName = "Filename";
			MDP.GUID = "8DE142CB-6E97-437E-B119-7C7E43AE6AB2";

			MDP.DataType = 5;
			// Matches the 50-character FormatLength documented on the FILENAME accessors.
			MDP.MaxLength = 50;
			MDP.vScale=0;
		}
		{
			DOMDProp MDP = new DOMDProp();
			MDOLogFileReference.SetProp(2,MDP);
			MDP.Index = 2;
			MDP.ObjTag = "FILEPATH";
			MDP.Name = "Filepath";
			MDP.UIName = "Filepath";
			MDP.GUID = "46EDE86A-5DCC-4976-8B90-636472604359";

			MDP.DataType = 9;
			MDP.MaxLength = 1000;
			MDP.vScale=0;
		}
		{
			DOMDProp MDP = new DOMDProp();
			MDOLogFileReference.SetProp(3,MDP);
			MDP.Index = 3;
			MDP.ObjTag = "DATETIMEINFO";
			MDP.Name = "DateTimeInfo";
			MDP.UIName = "Date Time Info";
			MDP.GUID = "124A6C39-2E78-443B-8BE6-B094D8329CB1";

			MDP.DataType = 8;
			MDP.MaxLength = 16;
			MDP.vScale=0;
		}
		MDOLogFileReference.SetNumColl( 0 );
		return MDOLogFileReference;
	}


	/**
     * Returns the MetaData class object for this instance.
     */
	@SuppressWarnings("unchecked")
	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_LogFileReference();
		//The returned MD-object is global and static.
		IOTConnector.InitMetadata( GetMainFrm(), md );
		return md;
	}

	/**
	 * Returns MD object for the (sub)class specified.
	 * Or returns null when the metadata cannot be computed.
	 */
	@SuppressWarnings("unchecked")
	public DOMDObj GetMD( String ClassName ) {
		
		try {
			// Any exception is logged to stderr and turned into a null result.
			return MyMDOInit.GetMetaData( ClassName );
		} catch ( Exception e ) {
			System.err.println( "[LogFileReference.GetMD] Exception while computing MetaData: " + e );
		}
		return null;
		
	}


    /**
     * Creates an instance of the specified class and set MainFrm/IMDB
     * @param  ClassName  fully qualified name (package name + class name)
     * @return IDDocument a new instance of the class specified
     */
	public IDDocument CreateDocument( String ClassName ) {
		try {
			IDDocument d = MyMDOInit.CreateDocument( ClassName );
			
			// If the local factory yields nothing, the main frame's factory is tried. If d is
			// still null, the next line throws, and the catch logs it and returns null.
			if ( d == null && MainFrm != null ) {
				d = MainFrm.CreateDocument( ClassName );
			}
			
			d.SetMainFrm( MainFrm, IMDB );
			return d;
			
		} catch ( Exception e ) {
			System.err.println( "[LogFileReference.CreateDocument] Exception while creating document: " + e );
		}
		return null;
		
	}


    /**
     * Initialize all "new" properties after creating a new object
     */
	@SuppressWarnings("unchecked")
	public void InitDefaults() {
        super.InitDefaults();
	}

	public void Init() throws Exception {
		// Defaults are applied before MDOInit.Init runs.
		InitDefaults();
		MDOInit.Init( this );
	}

    /**
     * Set new value for a property at the specified ordinal position.
     */
	public void SetPropByIndex( int Idx, IDVariant NewValue ) {
		if (  Idx == LOGFILEREFER_FILENAME ) {
			setFILENAME( NewValue );
		} else
		if (  Idx == LOGFILEREFER_FILEPATH ) {
			setFILEPATH( NewValue );
		} else
		if (  Idx == LOGFILEREFER_DATETIMEINFO ) {
			setDATETIMEINFO( NewValue );
		} else {
			// Indexes outside 1..3 are passed to the base document.
			super.SetPropByIndex( Idx, NewValue );
		}
	}

	// GetOtherPropByIndex()  Get non IDVariant property
    @SuppressWarnings("unchecked")
	public Object GetOtherPropByIndex( int Idx ) {
		return super.GetOtherPropByIndex( Idx );
	}

	// SetOtherPropByIndex()  Set non IDVariant property
    @SuppressWarnings("unchecked")
	public void SetOtherPropByIndex( int Idx, Object NewValue ) {
		super.SetOtherPropByIndex( Idx, NewValue );
	}

	// GetCollByIndex()  Get a collection by its ordinal position
	public IDCollection GetCollByIndex( int Idx ) {
		return super.GetCollByIndex( Idx );
	}

	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	} // GetMasterQuery()


	// GetValueSource()  Execute valuesource
	public void GetValueSource( IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc ) {
		// Up to six SQL fragments are used, and null ones are skipped. GetMasterQuery here fills
		// nothing, so unless a subclass overrides it, SqlText[0] stays null and the base
		// implementation is used.
		String[] SqlText = new String[6];
		GetMasterQuery(SqlText, new IDVariant(), ColAssignment);

		if ( SqlText[0] == null ) {
			super.GetValueSource( SQLStmt, ColAssignment, Coll, DummyDoc );
			return;
		}
		StringBuffer SQL = new StringBuffer();
		int i;
		for ( i=0; i<6; i++ ) {
			if ( SqlText[i] != null ) {
				SQL.append( SqlText[i] );
				// After fragment 2 is appended, OnSQLQuery receives the SQL built so far and may
				// return an extra condition. For example, fragment 2 "" with condition "x=1"
				// appends " where x=1", while a non-empty fragment 2 gets " and x=1".
				if ( i == 2 ) {
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery( new IDVariant( SQL.toString() ), new IDVariant( 2L ), AddWC );
					if ( AddWC.stringValue().length()>0 ) {
						if ( SqlText[i].length()==0 ) {
							SQL.append( " where " );
						} else {
							SQL.append( " and " );
						}
						SQL.append( AddWC );
					}
				}
			}
		}
		SQLStmt.set( new IDVariant( SQL.toString() ) );
	}

    @SuppressWarnings("unchecked")
	public void InternalValidate( int Reason, IDVariant bError ) {
		MDOInit.InternalValidate( this, Reason, bError );
	}

	public String GetDBExpr( int PropIdx ) {
		// No property has a database expression here, so every index yields an empty string.
		String EM = "";
		return EM;
	}

    /**
     * Class factory for this type/class
     */
	@SuppressWarnings("unchecked")
	public static LogFileReference CreateLogFileReference() {
		return CreateLogFileReference( null, null );
	}

    /**
     * Class factory for this type/class
     */
	@SuppressWarnings("unchecked")
	public static LogFileReference CreateLogFileReference( Object mainfrm, Object imdb ) {
		return CreateLogFileReference( mainfrm, imdb, null );
	}

    /**
     * Class factory for this type/class
     */
	@SuppressWarnings("unchecked")
	public static LogFileReference CreateLogFileReference( Object mainfrm, Object imdb, Object mainfrmCF ) {
		LogFileReference newobj = null;
		// With no class name registered, this class is constructed directly. Otherwise creation is
		// redirected through the application so a registered subclass is returned.
		if ( ClassName == null ) {
			newobj = new LogFileReference( (MyWebEntryPoint)mainfrm, (IMDBObj)imdb );
		} else {
			// mainfrmCF is used only when mainfrm is null. If both are null, the result is null.
			if ( mainfrm == null ) { mainfrm = mainfrmCF; }
			if ( mainfrm != null ) {
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();
				//Either a class of the application, or a component class:
				if ( ClassName.lastIndexOf( '.' ) == -1 ) {
					newobj = (LogFileReference)app.CreateDocument( ClassName );
				} else {
					String CompNameSpace = ClassName.substring( 0, ClassName.lastIndexOf( '.' ) );
					WebEntryPoint cmp = app.GetCompFromNameSpace( CompNameSpace );
					if ( cmp != null ) {
						newobj = (LogFileReference)cmp.CreateDocument( ClassName.substring( ClassName.lastIndexOf( '.' ) + 1 ) );
					} else {
						// The component was not found. A message is recorded and null is returned.
						app.getDTTObj().AddMsg(
							1,
							"", 191, "CreateLogFileReference", "Can't find component " + CompNameSpace
									+ " while handling LogFileReference class factory"
						);
						app.getDTTObj().AddParameter( "", "", "ClassName", ClassName );
					}
				}
			}
		}
		return newobj;
	} // CreateLogFileReference()


    public static synchronized void SetClassName( String cn ) {
		ClassName = cn;
	}


    /**
     * PropIdx must be 1..3. The concept is written into the shared metadata, so it applies to
     * every instance.
     */
    public static void SetPropertyConcept( IDVariant PropIdx, IDVariant Concept ) {
		DOMDObj MD = LogFileReference.GetDOMD_LogFileReference();
		DOMDProp MPR = MD.GetProp( PropIdx.intValue() );
		//Synchronize on the property for thread safety
		synchronized ( MPR ) {
			MPR.Concept = Concept.stringValue();
		}
	} // SetPropertyConcept


	public WebForm Show( int OpenAs ) {
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant( MD.FormName );
		OnShow( ClassName );
		// OnShow may replace the form name. An empty name opens no form and returns null.
		if ( ClassName.stringValue().length() > 0 ) {
			return WebForm.NewInstance( (com.progamma.is.WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this );
		} else {
			return null;
		}
	}


	/*
	 * IsMyInstance() Quick alternative for server-side dynamic instance test statements
	 *                when objects can be of sub-types as well.
	 */
	public static boolean IsMyInstance( Object obj ) {
		return obj instanceof LogFileReference;
	} // IsMyInstance()


	/*
	 * GetClassName() Quick access to type name that has or hasn't a package/name space prefix.
	 */
	public static String GetClassName( boolean FullName ) {
		// For IxroTor.LogFileReference, the short form drops "IxroTor" plus the dot (7 + 1 = 8
		// characters), leaving "LogFileReference". The short form is used only when
		// Glb.ClassWithPackage returns true.
		return ( ( FullName == true ) ?
		  LogFileReference.class.getName() :
		  ( Glb.ClassWithPackage( LogFileReference.class ) == true ?
		    LogFileReference.class.getName().substring( LogFileReference.class.getPackage().getName().length()+1 ) :
		    LogFileReference.class.getName() ) );
	} // GetClassName()


/*****
 * Method: LogFileReference.create
 * Equivalent of IDL Business Logic: create 
 * Arguments: filename, filepath, dateTime 

 * Returns:   the new LogFileReference, or null on error
 *****/
public static LogFileReference create( IDVariant filename, IDVariant filepath, IDVariant dateTime , /* Dependency Injected Arguments: */   MyWebEntryPoint MainFrm, IMDBObj IMDB )
{
		StringBuffer V_DbgSB = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		LogFileReference v_LFR = null;
		try	{
			TransCount = 0;
			v_LFR = null;
			// Init runs before the setters, so the given values override any defaults. Each
			// argument is wrapped in a new IDVariant before being stored.
			v_LFR = new LogFileReference( MainFrm,IMDB );
			v_LFR.Init();
			v_LFR.setFILENAME ( new IDVariant( filename ) );
			v_LFR.setFILEPATH ( new IDVariant( filepath ) );
			v_LFR.setDATETIMEINFO ( new IDVariant( dateTime ) );
			return v_LFR;
		} 
		catch ( Exception _e )
		{
			 // Errors are reported through the main frame passed in, and null is returned.
			 MainFrm.ErrObj.ProcError( "LogFileReference", "create", _e );
			 return null;
		}
	} // LogFileReference.create (Service)


/*****
 * Method: LogFileReference.deleteFile
 * Equivalent of IDL Business Logic: deleteFile 

 * Returns:   0 on success, -1 on error
 *****/
public  int deleteFile()
{
		StringBuffer V_DbgSB = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
		try	{
			TransCount = 0;
			//File Deletion
			VBFiles.Kill ( getFILEPATH() );
			 // The message is the FILENAME value followed by " deleted".
			 MainFrm.DTTObj.Add( IDL.Add(  getFILENAME(),  new IDVariant(" deleted") ).stringValue(), new IDVariant(999L ).intValue() ,
				  new IDVariant(3L ).intValue() );
			 return 0;
		} 
		catch ( Exception _e )
		{
			 MainFrm.ErrObj.ProcError( "LogFileReference", "deleteFile", _e );
			 return -1;
		}
	} // LogFileReference.deleteFile

/** END Business logic section **/

} // LogFileReference (End Of Class)
