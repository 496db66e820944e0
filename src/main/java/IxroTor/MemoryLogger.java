/*
 * Buffers log items in an in-memory collection and writes them as text lines through a file
 * handler (FH_2), starting a new log file when the day changes or the line count reaches a limit.
 * Class metadata is built once into a shared static descriptor, and the typed get/set pairs read
 * and write the document's property slots by index. The usual call order is create(), which sets
 * the limits and opens the first file, then add() for each item; add() counts the line, flushes
 * the buffer through appendToFile() and may call getNewFH(). OnInit fills the session identifier
 * and extension, and these, with the prefix and a file counter, make up the file path built in
 * getActualFilePathForNewLogFile().
 */
package IxroTor;

import com.progamma.GUID;
import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.doc.DOMDColl;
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
import java.util.ListIterator;

public class MemoryLogger extends IDDocument{

	/**
	 * Assigned only on the first SetMainFrm call; later calls keep the first entry point and
	 * replace only IMDB.
	 */
	private MyWebEntryPoint MainFrm;

	private IMDBObj IMDB;

	/**
	 * Set through SetClassName; when non-null, CreateMemoryLogger builds instances through the
	 * application or a component factory instead of the constructor.
	 */
	private static String ClassName = null;

	/**
	 * Plain properties and other-properties are numbered separately in the metadata, so the
	 * collection index shares the value 1 with the session identifier.
	 */
	public static int MEMORYLOGGER_MEMORLOGITEM = 1;
	public static int MEMORYLOGGER_SESSIOIDENTI = 1;
	public static int MEMORYLOGGER_FILENAPREFIX = 2;
	public static int MEMORYLOGGER_MAXLINPERFIL = 3;
	public static int MEMORYLOGGER_SERVSESSONLY = 4;
	public static int MEMORYLOGGER_LOGIFDEBISON = 5;
	public static int MEMORYLOGGER_LOGFILEXTENS = 6;
	public static int MEMORYLOGGER_LASTLOGGEDON = 7;

	/**
	 * Sizes the aVars slot array allocated in SetMainFrm; it matches the seven plain properties
	 * declared in the metadata.
	 */
	public static int MAX_VARS = 7;
	public static int BASE_VARS = 0;

	public static int BASE_COLLS = 0;

	/**
	 * Buffer of pending items; add() puts each new item here and appendToFile() empties it after
	 * writing.
	 */
	public IDCollection MEMORLOGITEM = new IDCollection();



	public FH FH_2 = null;



	/**
	 * Goes into the file name; getNewFH advances it before building a path, so each new file gets
	 * a new number.
	 */
	private IDVariant FILECOUNTER = new IDVariant(0,1);
	/**
	 * Lines written to the current file; reset in getNewFH and compared against MaxLinesPerFile in
	 * add().
	 */
	private IDVariant LINESCOUNTER = new IDVariant(0,1);


	private IDVariant NEWCLASSPROP = new IDVariant(0,1);


	public IDVariant getSESSIOIDENTI(){
		return GetPropDirect(MEMORYLOGGER_SESSIOIDENTI);
	}

	public void setSESSIOIDENTI(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_SESSIOIDENTI,NewValue,false);
	}

	public IDVariant getFILENAPREFIX(){
		return GetPropDirect(MEMORYLOGGER_FILENAPREFIX);
	}

	public void setFILENAPREFIX(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_FILENAPREFIX,NewValue,false);
	}

	public IDVariant getMAXLINPERFIL(){
		return GetPropDirect(MEMORYLOGGER_MAXLINPERFIL);
	}

	public void setMAXLINPERFIL(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_MAXLINPERFIL,NewValue,false);
	}

	public IDVariant getSERVSESSONLY(){
		return GetPropDirect(MEMORYLOGGER_SERVSESSONLY);
	}

	public void setSERVSESSONLY(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_SERVSESSONLY,NewValue,false);
	}

	public IDVariant getLOGIFDEBISON(){
		return GetPropDirect(MEMORYLOGGER_LOGIFDEBISON);
	}

	public void setLOGIFDEBISON(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_LOGIFDEBISON,NewValue,false);
	}

	public IDVariant getLOGFILEXTENS(){
		return GetPropDirect(MEMORYLOGGER_LOGFILEXTENS);
	}

	public void setLOGFILEXTENS(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_LOGFILEXTENS,NewValue,false);
	}

	public IDVariant getLASTLOGGEDON(){
		return GetPropDirect(MEMORYLOGGER_LASTLOGGEDON);
	}

	public void setLASTLOGGEDON(IDVariant NewValue){
		ChangePropDirect(MEMORYLOGGER_LASTLOGGEDON,NewValue,false);
	}



	public static void ImdbInit(IMDBObj IMDB) {


	}

	public MemoryLogger() {
		super();
	}

	public MemoryLogger(MyWebEntryPoint w, IMDBObj imdb) {
		if (w != null)
			SetMainFrm(w, imdb);
	}



	/**
	 * This method initializes MainFrm and IMDB
	 */
	public void SetMainFrm(Object mainfrm, Object imdb) {
		// A new IMDB counts as a change when none was set yet or its DBSize is larger, so a
		// smaller or null database never replaces the current one.
		boolean IMDBChanged = (imdb != null)
				&& ((IMDB == null) || (((IMDBObj) imdb).DBSize() > IMDB.DBSize()));
		if ((MainFrm == null) || (IMDBChanged)) {
			if (MainFrm == null) {
				MainFrm = (MyWebEntryPoint) mainfrm;
			}
			IMDB = (IMDBObj) imdb;
			// The slot array and metadata initialisation run once per instance, even when
			// SetMainFrm is called again with a larger IMDB.
			if (aVars == null) { // @:Allocate inline arrays after
									// initialization
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}
			
			// The file handler is rebuilt on each pass through this branch, so an open FH_2 is
			// replaced whenever the IMDB changes.
			FH_2 = new FH(MainFrm,IMDB);
			DOMDObj MD = GetMD();
			// Collections are numbered from 1; each one is handed the same entry point and
			// database as the document.
			for (int i = 1; i <= MD.GetNumColl(); i++) {
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);
				c.set_imdb(imdb);
			}
			FH_2.SetMainFrm(MainFrm, IMDB);
			super.SetMainFrm(mainfrm, imdb);

		}
	}

	public Object GetMainFrm() {
		return MainFrm;
	}

	public IDDocHelper GetDocHelper() {
		if (MainFrm != null) {
			return MainFrm.DocHelper;
		}
		return null;
	}

	public Object GetIMDB() {
		return IMDB;
	}

	/**
	 * This method forces an UI refresh process on the client
	 */
	public void RefreshUI() {
		if (MainFrm != null) {
			MainFrm.set_RefreshUI(true);
		}
	}

	/**
	 * This method returns a reference to the internal modified queue
	 */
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

	public IDConnection GetDBObj(boolean Open) {
		return super.GetDBObj(Open);
	}

	/**
	 * Lazily builds the metadata once and caches it in a static field, so every instance shares
	 * one descriptor; synchronized so concurrent first calls cannot build two.
	 */
	synchronized public static DOMDObj GetDOMD_MemoryLogger() {
		if (MDOMemoryLogger != null)
			return MDOMemoryLogger;
		MDOMemoryLogger = new DOMDObj();
		MDOMemoryLogger.ObjTag = "MemoryLogger";
		MDOMemoryLogger.ObjGUID = "3E913630-6DCF-4C55-9E79-22BC0A8448CF";
		MDOMemoryLogger.UIName = "Memory Logger";
		MDOMemoryLogger.Services = 0;
		MDOMemoryLogger.BaseProps = 0;
		MDOMemoryLogger.BaseOtherProps = 0;
		MDOMemoryLogger.BaseColls = 0;
		// Seven plain properties with typed accessors, and five other-properties served by
		// GetOtherPropByIndex and SetOtherPropByIndex.
		MDOMemoryLogger.SetNumProp(7);
		MDOMemoryLogger.SetNumOtherProp(5);

		DOMDProp MDP;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetOtherProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "MEMORLOGITEM";
		MDP.Name = "MemoryLogItem";
		MDP.UIName = "Memory Log Item";
		MDP.GUID = "9B58737A-CCED-432C-855C-C87BAC591DB4";
		MDP.Transient = true;
		MDP.Visible = true;
		MDP.DataType = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.ChildrenName = "MemoryLogItem";
		MDP.MaxLength = 9;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetOtherProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "FH";
		MDP.Name = "FH";
		MDP.UIName = "FH";
		MDP.GUID = "64913537-E964-4626-A2D7-622C061FED92";
		MDP.DataType = 13;
		MDP.DataTypeName = "FH";
		MDP.MaxLength = 10;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "SESSIOIDENTI";
		MDP.Name = "SessionIdentifier";
		MDP.UIName = "Session Identifier";
		MDP.Description = "the first part of a GUID to have a kind of unique ID for fielnames";
		MDP.GUID = "F0B80CC5-4C86-4457-A95C-5E9FD2B26BBA";
		MDP.DataType = 5;
		MDP.MaxLength = 4;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "FILENAPREFIX";
		MDP.Name = "FilenamePrefix";
		MDP.UIName = "Filename Prefix";
		MDP.Description = "the fixed prefix used to generate a log filename";
		MDP.GUID = "4D6B9D23-673A-4504-BEA1-033E775B3DBC";
		MDP.DataType = 5;
		MDP.MaxLength = 100;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetOtherProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "FILECOUNTER";
		MDP.Name = "FileCounter";
		MDP.UIName = "File Counter";
		MDP.GUID = "8EA5620B-E177-4B54-ABEF-424E2EB723B0";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		// Private other-properties hold internal state: the file and line counters and
		// NEWCLASSPROP.
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "MAXLINPERFIL";
		MDP.Name = "MaxLinesPerFile";
		MDP.UIName = "Max Lines Per File";
		MDP.GUID = "B1E2C788-9B0D-4725-826E-C6C69589F24C";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "SERVSESSONLY";
		MDP.Name = "ServerSessionOnly";
		MDP.UIName = "Server Session Only";
		MDP.GUID = "62AED415-10E2-4F03-B2DB-0C610A20EEB4";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetOtherProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "LINESCOUNTER";
		MDP.Name = "LinesCounter";
		MDP.UIName = "Lines Counter";
		MDP.GUID = "55D7A820-0449-46F8-8231-0D31FF4713E4";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "LOGIFDEBISON";
		MDP.Name = "LogIfDebugIsOn";
		MDP.UIName = "Log If Debug Is On";
		MDP.GUID = "E181C573-46E1-4685-AE84-1AA93E9D5FE3";
		MDP.DataType = 11;
		MDP.MaxLength = 9;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(6, MDP);
		MDP.Index = 6;
		MDP.ObjTag = "LOGFILEXTENS";
		MDP.Name = "LogfileExtension";
		MDP.UIName = "Logfile Extension";
		MDP.GUID = "1BC8C70D-2E99-4DEE-BA86-B4C8E0F2B116";
		MDP.DataType = 5;
		MDP.MaxLength = 10;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetProp(7, MDP);
		MDP.Index = 7;
		MDP.ObjTag = "LASTLOGGEDON";
		MDP.Name = "LastLoggedOn";
		MDP.UIName = "Last Logged On";
		MDP.Description = "date of last log";
		MDP.GUID = "FEAC17E8-04DC-4671-B25D-46E9EE8F83A2";
		MDP.DataType = 6;
		MDP.MaxLength = 10;
		MDP.vScale = 0;

		MDP = new DOMDProp();
		MDOMemoryLogger.SetOtherProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "NEWCLASSPROP";
		MDP.Name = "NewClassproperty";
		MDP.UIName = "New Class property";
		MDP.GUID = "CF66E478-F764-41FA-B4CA-40B881B3F5AA";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDOMemoryLogger.SetNumColl(1);
		DOMDColl MDC;

		MDC = new DOMDColl();
		MDOMemoryLogger.SetColl(1, MDC);
		MDC.Index = 1;
		MDC.Name = "MemoryLogItem";
		MDC.ChildrenName = "MemoryLogItem";
		MDC.Transient = true;
		MDC.Visible = true;

		return MDOMemoryLogger;
	}

	private static DOMDObj MDOMemoryLogger = null;

	public DOMDObj GetMD() {
		DOMDObj md = GetDOMD_MemoryLogger();
		// Each call passes the shared descriptor through IOTConnector.InitMetadata with this
		// instance's entry point before returning it.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	public DOMDObj GetMD(String ClassName) {
		try {
			return MyMDOInit.GetMetaData(ClassName);
		} catch (Exception e) {
			System.err
					.println("[MemoryLogger.GetMD] Exception while computing MetaData: "
							+ e);
		}
		return null;
	}

	/**
	 * Tries the metadata factory first and falls back to the entry point; if neither yields a
	 * document, the call on d throws, the catch prints the error and null is returned.
	 */
	public IDDocument CreateDocument(String ClassName) {
		try {
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			if ((d == null) && (MainFrm != null)) {
				d = MainFrm.CreateDocument(ClassName);
			}
			d.SetMainFrm(MainFrm, IMDB);
			return d;
		} catch (Exception e) {
			System.err
					.println("[MemoryLogger.CreateDocument] Exception while creating document: "
							+ e);
		}
		return null;
	}

	public void InitDefaults() {
		super.InitDefaults();

	}


	public void Init() throws Exception {
		InitDefaults();
		MDOInit.Init(this);

	}

	/**
	 * Routes a plain-property index to its typed setter; unknown indexes go to the base class.
	 */
	public void SetPropByIndex(int Idx, IDVariant NewValue) {
		if (Idx == MEMORYLOGGER_SESSIOIDENTI) {
			setSESSIOIDENTI(NewValue);
		} else if (Idx == MEMORYLOGGER_FILENAPREFIX) {
			setFILENAPREFIX(NewValue);
		} else if (Idx == MEMORYLOGGER_MAXLINPERFIL) {
			setMAXLINPERFIL(NewValue);
		} else if (Idx == MEMORYLOGGER_SERVSESSONLY) {
			setSERVSESSONLY(NewValue);
		} else if (Idx == MEMORYLOGGER_LOGIFDEBISON) {
			setLOGIFDEBISON(NewValue);
		} else if (Idx == MEMORYLOGGER_LOGFILEXTENS) {
			setLOGFILEXTENS(NewValue);
		} else if (Idx == MEMORYLOGGER_LASTLOGGEDON) {
			setLASTLOGGEDON(NewValue);
		} else {
			super.SetPropByIndex(Idx, NewValue);
		}
	}

	/**
	 * Indexes 1 to 5 follow the order of the other-properties in the metadata: collection, file
	 * handler, file counter, line counter, NEWCLASSPROP.
	 */
	public Object GetOtherPropByIndex(int Idx) {
		switch (Idx) {
		case 1:
			return MEMORLOGITEM;
		case 2:
			return FH_2;
			
		case 3:
			return FILECOUNTER;
		case 4:
			return LINESCOUNTER;

		case 5:
			return NEWCLASSPROP;
		}

		return super.GetOtherPropByIndex(Idx);

	}

	/**
	 * IDVariant values are wrapped in a new IDVariant so the field is not the caller's object,
	 * while the collection and file handler are kept by reference; the base class is told about
	 * every index, including unknown ones.
	 */
	public void SetOtherPropByIndex(int Idx, Object NewValue) {
		switch (Idx) {
		case 1:
			MEMORLOGITEM = (IDCollection) NewValue;
			break;
		case 2:
			FH_2 = (FH) NewValue;
			break;
		case 3:
			FILECOUNTER = new IDVariant((IDVariant) NewValue);
			break;
		case 4:
			LINESCOUNTER = new IDVariant((IDVariant) NewValue);
			break;
		case 5:
			NEWCLASSPROP = new IDVariant((IDVariant) NewValue);
			break;
		}
		super.SetOtherPropByIndex(Idx, NewValue);
	}

	public IDCollection GetCollByIndex(int Idx) {
		if (Idx == (1 + BASE_COLLS)) {
			return MEMORLOGITEM;
		}
		return super.GetCollByIndex(Idx);
	}

	/**
	 * Leaves SqlText untouched, so the class has no master query of its own.
	 */
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias,
			LinkedList ColAssignment) {

	}

	/**
	 * With the empty GetMasterQuery here, SqlText[0] stays null and the call is handed to the base
	 * class; the assembly below runs only if an override fills the six parts.
	 */
	public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment,
			IDCollection Coll, IDDocument DummyDoc) {

		String SqlText[] = new String[6];
		GetMasterQuery(SqlText, new IDVariant(), ColAssignment);

		if (SqlText[0] == null) {
			super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
			return;
		}

		StringBuffer SQL = new StringBuffer();
		for (int i = 0; i < 6; i++) {
			if (SqlText[i] == null) {
				continue;
			}
			SQL.append(SqlText[i]);
			// After part 2 is appended, OnSQLQuery may return an extra condition, joined with "
			// where " when part 2 is empty and with " and " otherwise.
			if (i == 2) {
				IDVariant AddWC = new IDVariant();
				DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),
						new IDVariant(2L), AddWC);
				if (AddWC.stringValue().length() > 0) {
					if (SqlText[i].length() == 0) {
						SQL.append(" where ");
					} else {
						SQL.append(" and ");
					}
					SQL.append(AddWC);
				}
			}
		}
		SQLStmt.set(new IDVariant(SQL.toString()));

	}

	public void InternalValidate(int Reason, IDVariant bError) {
		MDOInit.InternalValidate(this, Reason, bError);

	}

	public String GetDBExpr(int PropIdx) {
		return "";
	}

	// Factory method without main frame and IMDB
	public static MemoryLogger CreateMemoryLogger() {
		return CreateMemoryLogger(null, null);
	}

	// Factory method with main frame and IMDB
	public static MemoryLogger CreateMemoryLogger(Object mainfrm, Object imdb) {
		return CreateMemoryLogger(mainfrm, imdb, null);
	}

	/**
	 * When ClassName is set, a dotted name is split at its last dot, so "Comp.Logger" asks
	 * component "Comp" for "Logger"; if that component is missing a message is logged and null is
	 * returned, as it also is when both entry points are null.
	 */
	public static MemoryLogger CreateMemoryLogger(Object mainfrm, Object imdb,
			Object mainfrmCF) {

		MemoryLogger newobj = null;
		if (ClassName == null) {
			newobj = new MemoryLogger((MyWebEntryPoint) mainfrm, (IMDBObj) imdb);
		} else {
			if (mainfrm == null) {
				// mainfrmCF is used only as a fallback when no main entry point is passed.
				mainfrm = mainfrmCF;
			}
			if (mainfrm != null) {
				IWebEntryPoint app = ((IWebEntryPoint) mainfrm).GetApplication();
				if (ClassName.lastIndexOf('.') == -1) {
					newobj = (MemoryLogger) app.CreateDocument(ClassName);
				} else {
					String CompNameSpace = ClassName.substring(0,
							ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null) {
						newobj = (MemoryLogger) cmp.CreateDocument(ClassName
								.substring(ClassName.lastIndexOf('.') + 1));
					} else {
						app.getDTTObj().AddMsg(
								1,
								"",
								191,
								"CreateMemoryLogger",
								"Can't find component " + CompNameSpace
										+ " while handling MemoryLogger "
										+ "class factory");
						app.getDTTObj().AddParameter("", "", "ClassName",
								ClassName);
					}
				}
			}
		}
		return newobj;
	}

	synchronized public static void SetClassName(String cn) {
		ClassName = cn;
	}

	/**
	 * The descriptor is shared by all instances, so the concept set here applies to every
	 * MemoryLogger; the lock is taken on the single property descriptor.
	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept) {
		DOMDObj MD;

		MD = GetDOMD_MemoryLogger();

		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		synchronized (MPR) {
			MPR.Concept = Concept.stringValue();
		}

	}

	/**
	 * This method shows the object in a Web Form UI
	 */
	public WebForm Show(int OpenAs) {
		// OnShow may change the form name; an empty name means no form is opened and null is
		// returned.
		DOMDObj MD = GetMD();
		IDVariant ClassName = new IDVariant(MD.FormName);
		OnShow(ClassName);
		if (ClassName.stringValue().length() > 0) {
			return WebForm.NewInstance((WebEntryPoint) GetMainFrm(),
					(IMDBObj) GetIMDB(), ClassName.stringValue(), OpenAs, this);
		}
		return null;
	}

	public static boolean IsMyInstance(Object obj) {
		return (obj instanceof MemoryLogger);
	}

	/**
	 * For example, FullName true gives "IxroTor.MemoryLogger"; with FullName false and
	 * Glb.ClassWithPackage true, the package and its dot are cut off, leaving "MemoryLogger".
	 */
	public static String GetClassName(boolean FullName) {
		return FullName ? MemoryLogger.class.getName()
				: (Glb.ClassWithPackage(MemoryLogger.class) ? MemoryLogger.class
						.getName().substring(
								MemoryLogger.class.getPackage().getName()
										.length() + 1) : MemoryLogger.class
						.getName());
	}

	/** BEGIN USER CODE **/

	/**
	 * Creates a logger and opens its first log file
	 */
	public static MemoryLogger create(IDVariant maxLinesPerFile,
			IDVariant logFileNamePrefix, IDVariant logIfDebugIsOn,
			IDVariant serverSessionOnly, MyWebEntryPoint MainFrm, IMDBObj IMDB) {
		
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;
			MemoryLogger v_ML = null;

			// The constructor with a non-null entry point runs SetMainFrm, and Init then applies
			// defaults; both come before the setters so the property slots exist.
			v_ML = new MemoryLogger(MainFrm, IMDB);
			v_ML.Init();

			v_ML.setMAXLINPERFIL(new IDVariant(maxLinesPerFile) );

			v_ML.setFILENAPREFIX(new IDVariant(logFileNamePrefix) );

			v_ML.setSERVSESSONLY(new IDVariant(serverSessionOnly) );

			v_ML.setLOGIFDEBISON(new IDVariant(logIfDebugIsOn) );

			// Opens the first log file; getNewFH advances the file counter and builds the path
			// from the prefix set just above.
			v_ML.getNewFH();

			return v_ML;
		} catch (Exception _e) {
			// Any failure is reported through the entry point's error object and null is returned
			// instead of a half-configured logger.
			MainFrm.ErrObj.ProcError("MemoryLogger", "create", _e);
		}

		return null;

	}

	public int add(MemoryLogItem logItem) {
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;
			// With ServerSessionOnly on and an empty session name, the item is dropped: nothing is
			// counted or buffered, and 0 is returned as on success.
			if (getSERVSESSONLY().booleanValue()) {
				if (new IDVariant(MainFrm.SessionName).equals(new IDVariant("")
						, true))
					return 0;
			}

			LINESCOUNTER = IDL.Add(
					LINESCOUNTER,
					 new IDVariant(1L)  );

			MEMORLOGITEM.Add(logItem);

			IDVariant v_DAYHASCHANGE = null;
			// The day counts as changed only if LastLoggedOn is before today and not empty; after
			// yesterday's log this is true, and on the first add, with no date yet, it is false.
			v_DAYHASCHANGE = new IDVariant(
					(getLASTLOGGEDON().compareTo(IDL.Today(), true) < 0)
							&&
							(getLASTLOGGEDON()
									.compareTo(new IDVariant(), true) != 0));

			if (v_DAYHASCHANGE.booleanValue()) {

				getNewFH();

			}

		
			// Each add flushes the buffer, so the collection normally holds only the item just
			// added when appendToFile runs.
			appendToFile();

			IDVariant v_LINELIMIREAC = null;
			// Rotation needs an exact match: with MaxLinesPerFile 3, the counter goes 1, 2, 3, the
			// third add opens a new file, and getNewFH resets the counter to 0.
			v_LINELIMIREAC = new IDVariant(LINESCOUNTER.equals(
					getMAXLINPERFIL(), true));

			MainFrm.DTTObj.Add(
					getLASTLOGGEDON().stringValue(),
					 new IDVariant(123L).intValue(),
					 new IDVariant(2L).intValue()  );

			if (v_LINELIMIREAC.booleanValue()) {

				getNewFH();

			}

			// Stored after any rotation so the next add compares against today's date.
			setLASTLOGGEDON(IDL.Today() );

			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger", "add", _e);
		}

		return -1;

	}

	/**
	 * Writes each buffered item as one line through FH_2 using its convertToString text, then
	 * empties the buffer; if a write throws, the catch skips Clear and the items stay buffered.
	 */
	public int appendToFile() {

		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;

			{
				IDCollection C2 = MEMORLOGITEM;
				ListIterator L2 = C2.GetLoopCollection().listIterator();
				while (L2.hasNext()) {

					MemoryLogItem C2_MEMORLOGITEM   = (MemoryLogItem) L2
							.next();
					FH_2.addLine((C2_MEMORLOGITEM.convertToString()));

				}
			}

			MEMORLOGITEM.Clear();

			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger", "appendToFile", _e);
		}

		return -1;

	}

	// computes the log file actual path
	private IDVariant getActualFilePathForNewLogFile() {
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;

			IDVariant v_COMPFILENAME = null;
			// Fills |1 to |5 with the five arguments in order; for example RealPath "/app", prefix
			// "log", identifier "ab12", counter 2 and extension "txt" give
			// "/app/logs/log_ab12_2.txt".
			v_COMPFILENAME = IDL.FormatMessage(
					new IDVariant("|1/|2_|3_|4.|5"),
					getLogsPath(),
					getFILENAPREFIX(),
					getSESSIOIDENTI(),
					FILECOUNTER,
					getLOGFILEXTENS());

			return v_COMPFILENAME;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger",
					"getActualFilePathForNewLogFile", _e);
		}

		// On failure an empty IDVariant is returned after the error is reported.
		return new IDVariant();
	}

	private int getNewFH() {
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;

			// The counter is advanced before the path is built so the new file never reuses the
			// previous file's name.
			FILECOUNTER = IDL.Add(
					FILECOUNTER,
					 new IDVariant(1L)  );

			LINESCOUNTER = new IDVariant(0L);

			IDVariant v_ACTUFILEPATH = null;
			v_ACTUFILEPATH = getActualFilePathForNewLogFile();

			// The old FH_2 reference is replaced by a handler for the new path, opened with UTF-8
			// encoding.
			FH_2 = FH.Create(v_ACTUFILEPATH, 
					new IDVariant("UTF-8"), MainFrm, IMDB);

			return 0;
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger", "getNewFH", _e);
		}

		return -1;

	}

	public IDVariant getLogsPath() {
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;

			// Logs always go to a "logs" folder under the entry point's RealPath.
			return IDL.Add(
					new IDVariant(MainFrm.RealPath),
					 new IDVariant("/logs")  );
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger", "getLogsPath", _e);
		}

		return new IDVariant();

	}

	public void OnInit() {
		StringBuffer XML_Source = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;	
		

		try {
			TransCount = 0;

			IDVariant v_FOURRANDCHAR = null;
			// Takes the first four characters of a GUID made from a new document ID, to tell apart
			// files from different logger instances.
			v_FOURRANDCHAR = IDL.Left(
					new IDVariant(GUID
							.DocID2GUID(MDOInit.GetNewDocID().stringValue())),
					 new IDVariant(4L) );

			IDVariant v_SESSIONINFO = new IDVariant(0, 5);

			IDVariant v_SESSIONNAME = null;
			v_SESSIONNAME = new IDVariant(MainFrm.SessionName);

			// A non-empty session name is added with a "_SS_" marker, so GUID text "3F2A" and
			// session "S1" give the identifier "3F2A_SS_S1".
			if (v_SESSIONNAME
					.compareTo(new IDVariant(""), true) != 0) {

				v_SESSIONINFO = IDL.Add(
						new IDVariant("_SS_"),
						 v_SESSIONNAME   );

			}

			setSESSIOIDENTI(IDL
					.Add(v_FOURRANDCHAR, v_SESSIONINFO));

			// Sets the default extension; nothing else in this class writes LogfileExtension.
			setLOGFILEXTENS(new IDVariant("txt"));
		} catch (Exception _e) {
			MainFrm.ErrObj.ProcError("MemoryLogger", "OnInit", _e);
		}

	}

	/** END USER CODE **/

}
