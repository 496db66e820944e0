/*
 * Builds an iCalendar text from a collection of events and hands it to an FH object at a path
 * under the application's CalendarExport folder, then returns the public URL of that file. The
 * usual sequence is create (construct, Init, prepareFilePath, setCalendarName), then AddEvent for
 * each event, then export. Export removes any earlier file, GenerateFile calls generateIcalCode,
 * which joins buildHeader, composeCodeBody and buildTail with CRLF. The rest is document-framework
 * plumbing: static metadata from GetDOMD_ICAL, and index-based accessors whose indexes 1 to 5
 * match that metadata. The instance state is shared with the main frame set in SetMainFrm, which
 * every routine uses for paths and error reporting.
 */
package IxroTor;

import com.progamma.IDConnection;
import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.IWebEntryPoint;
import com.progamma.VBFiles;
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

public class ICAL extends IDDocument 

{
/**
 * Set once by the first SetMainFrm call and never replaced afterwards; the error handlers below
 * dereference it, so routines run without it fail.
 */
private MyWebEntryPoint MainFrm;
private IMDBObj IMDB;
/**
 * When null, CreateICAL builds this class directly; otherwise it names the class the factory
 * delegates to.
 */
private static String ClassName=null;

// Ulteriori variabili globali e parametri
public static int ICAL_EVENTS=1;


public static int MAX_VARS=0;
public static int BASE_VARS=0;
public static int BASE_COLLS=0;

/**
 * Replaced by GenerateFile on each export, so it refers to the most recent generated file.
 */
private FH IcalFile=null;
/**
 * Full path of the export file, built by prepareFilePath; empty until that runs.
 */
private IDVariant IcalFilepath=new IDVariant(0,5);
public IDCollection EVENTS=new IDCollection();
/**
 * Bare file name with the .ical extension, which export appends to the public URL.
 */
private IDVariant filename=new IDVariant(0,5);
private IDVariant CALENDARNAME=new IDVariant(0,5);

public static void ImdbInit(IMDBObj IMDB)
{
	// Virtual method
}

public ICAL() 
{
	super();

}

public ICAL(MyWebEntryPoint w, IMDBObj imdb) 
{
	super();
	if (w != null) SetMainFrm(w,imdb);
}

public void SetMainFrm(Object mainfrm, Object imdb) 
{
	// The binding is redone when the new IMDB reports a larger DBSize than the current one, or
	// when none is set yet; a smaller or null IMDB is ignored.
	boolean IMDBChanged = ((imdb != null) && ((IMDB == null) || (((IMDBObj)imdb).DBSize() > IMDB.DBSize())));
	if ((MainFrm == null) || IMDBChanged) {
		if (MainFrm == null) MainFrm = (MyWebEntryPoint)mainfrm;
		IMDB=(IMDBObj)imdb;
		// The variable array and MDO initialisation happen only on the first binding, so later
		// rebinds keep existing values.
		if (aVars==null) {
			aVars = new IDVariant[MAX_VARS + BASE_VARS];
			MyMDOInit.Initialize(this);
		}
		IcalFile=new FH(MainFrm,IMDB);
		DOMDObj MD=GetMD();
		// Each collection, here only EVENTS, gets the same frame and IMDB so events created in it
		// share them.
		for (int i=1; i<=MD.GetNumColl(); i++) {
			IDCollection c=GetCollByIndex(i);
			c.set_MainFrm(MainFrm);
			c.set_imdb(imdb);
		}
		IcalFile.SetMainFrm(MainFrm, IMDB);
		super.SetMainFrm(mainfrm, imdb);
	}
}

public Object GetMainFrm()
{
	return MainFrm;
}

public IDDocHelper GetDocHelper()
{
	if (MainFrm != null) return MainFrm.DocHelper;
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
	if (MainFrm != null) return MainFrm.DOModifiedList;
	return null;
}

public HashMap GetSchemaCache()
{
	if (MainFrm != null) return MainFrm.SchemaCache;
	return null;
}

public IDConnection GetDBObj(boolean Open)
{
	return super.GetDBObj(Open);
}

private static DOMDObj MDOICAL=null;

/**
 * Builds the metadata once and caches it in a static field; synchronisation ensures concurrent
 * first calls do not build two copies.
 */
public static synchronized DOMDObj GetDOMD_ICAL()
{
	if (MDOICAL != null) return MDOICAL;
	MDOICAL = new DOMDObj();

	MDOICAL.ObjTag = "ICAL";
	MDOICAL.ObjGUID = "E3B0599E-2782-43A5-A2AC-A958D38611C8";
	MDOICAL.UIName = "ICAL";
	MDOICAL.Services = 0;
	MDOICAL.BaseProps = 0;
	MDOICAL.BaseOtherProps = 0;
	MDOICAL.BaseColls=0;

	// MDProp Buffer...
	MDOICAL.SetNumProp(0);

	// Other Property Buffer...
	MDOICAL.SetNumOtherProp(5);
	// The five other-property entries below must keep the order 1 to 5 used by GetOtherPropByIndex
	// and SetOtherPropByIndex.
	DOMDProp MDP = new DOMDProp();
	MDOICAL.SetOtherProp(1, MDP);
	  MDP.Index = 1;
	  MDP.ObjTag = "IcalFile";
	  MDP.Name = "IcalFile";
	  MDP.UIName = "Ical File";
	  MDP.GUID = "4EB1E2AA-EFAA-4A8D-A26B-1F4551AD9DF1";
	  MDP.DataType = 13;
	  MDP.DataTypeName = "FH";
	  MDP.MaxLength=10;
	  MDP.vScale=0;
	  MDP.Private = true;
	MDP = new DOMDProp();
	MDOICAL.SetOtherProp(2, MDP);
	  MDP.Index = 2;
	  MDP.ObjTag = "IcalFilepath";
	  MDP.Name = "IcalFilepath";
	  MDP.UIName = "Ical Filepath";
	  MDP.GUID = "4EF52600-B84B-4EFF-BF13-5311DB73D3C9";
	  MDP.DataType = 5;
	  MDP.MaxLength=50;
	  MDP.vScale=0;
	  MDP.Private = true;
	MDP = new DOMDProp();
	MDOICAL.SetOtherProp(3, MDP);
	  MDP.Index = 3;
	  MDP.ObjTag = "EVENTS";
	  MDP.Name = "Events";
	  MDP.UIName = "Events";
	  MDP.GUID = "507DD1AC-C1DD-4564-9768-E823C895348E";
	  MDP.Transient = true;
	  MDP.Visible = true;
	  MDP.DataType = 13;
	  MDP.DataTypeName = "IDCollection";
	  MDP.ChildrenName = "IcalEvent";
	  MDP.MaxLength=9;
	  MDP.vScale=0;
	MDP = new DOMDProp();
	MDOICAL.SetOtherProp(4, MDP);
	  MDP.Index = 4;
	  MDP.ObjTag = "filename";
	  MDP.Name = "Filename";
	  MDP.UIName = "Filename";
	  MDP.GUID = "0CDF248B-FBEC-43C3-B936-68439D0B724F";
	  MDP.DataType = 5;
	  MDP.MaxLength=50;
	  MDP.vScale=0;
	  MDP.Private = true;
	MDP = new DOMDProp();
	MDOICAL.SetOtherProp(5, MDP);
	  MDP.Index = 5;
	  MDP.ObjTag = "CALENDARNAME";
	  MDP.Name = "CalendarName";
	  MDP.UIName = "Calendar Name";
	  MDP.GUID = "F5CF41A1-F0EA-4D59-82FF-4AA9179F17CE";
	  MDP.DataType = 5;
	  MDP.MaxLength=9;
	  MDP.vScale=0;
	  MDP.Private = true;

	// END OTHER PROP OBJECT

	// Collection...
	MDOICAL.SetNumColl(1);
	// EVENTS is the single collection, index 1, matched by GetCollByIndex through 1+BASE_COLLS.
	DOMDColl MDC = new DOMDColl();
	MDOICAL.SetColl(1,MDC);
	MDC.Index = 1;
	MDC.Name = "Events";
	MDC.ChildrenName = "IcalEvent";
	MDC.Transient = true;
	MDC.Visible = true;
	// END OF Collections
	return MDOICAL;
}

public DOMDObj GetMD()
{
	DOMDObj md=GetDOMD_ICAL();
	IOTConnector.InitMetadata(GetMainFrm(),md);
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
		System.err.println("[ICAL.GetMD] Exception while computing MetaData: "+e);
	}
	return null;
}

public IDDocument CreateDocument(String ClassName)
{
	try
	{
	  IDDocument d=MyMDOInit.CreateDocument(ClassName);
	  if ((d == null) && (MainFrm != null)) 
		  d=MainFrm.CreateDocument(ClassName);
	  // If neither the MDO initialiser nor the main frame yields a document, d is null here and
	  // the exception path below logs and returns null.
	  d.SetMainFrm(MainFrm,IMDB); 
	  
	  return d;
	}
	catch (Exception e)
	{
		System.err.println("[ICAL.CreateDocument] Exception while creating document: "+e);
	}
	
	return null;
}



public void InitDefaults()
{
	super.InitDefaults();

}

public void Init() throws Exception
{
  // Defaults are set before MDOInit.Init so the initialiser sees them.
  InitDefaults();
  MDOInit.Init(this);
}

public void SetPropByIndex(int Idx, IDVariant NewValue)
{
	super.SetPropByIndex(Idx, NewValue);
}


public Object GetOtherPropByIndex(int Idx)
{
	switch (Idx) {

	case 1: return IcalFile;
	case 2: return IcalFilepath;
	case 3: return EVENTS;
	case 4: return filename;
	case 5: return CALENDARNAME;
	default: return super.GetOtherPropByIndex(Idx);
	}

}


public void SetOtherPropByIndex(int Idx, Object NewValue)
{
	switch (Idx) {
	case 1: IcalFile=(FH)(NewValue); break;
	// The three text properties are stored as new IDVariant wrappers while the FH and the
	// collection are assigned as given; the base class is told of every index either way.
	case 2: IcalFilepath=new IDVariant((IDVariant)(NewValue)); break;
	case 3: EVENTS=(IDCollection)(NewValue); break;
	case 4: filename=new IDVariant((IDVariant)(NewValue)); break;
	case 5: CALENDARNAME=new IDVariant((IDVariant)(NewValue)); break;
	}
	super.SetOtherPropByIndex(Idx,NewValue);
}

public IDCollection GetCollByIndex(int Idx)
{
	if (Idx==1+BASE_COLLS)
	{
		return EVENTS;
	}
	return super.GetCollByIndex(Idx);
}

public void GetMasterQuery(String[] SqlText,IDVariant MasterTableAlias, LinkedList ColAssignment)
{
}

public void GetValueSource(IDVariant SQLStmt, LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
{			
	// Six slots are handed to GetMasterQuery; with its empty body in this class SqlText[0] stays
	// null and the base implementation is used.
	String[] SqlText=new String[6];
	GetMasterQuery(SqlText, new IDVariant(), ColAssignment);
	if (SqlText[0]==null)
	{
		super.GetValueSource(SQLStmt, ColAssignment, Coll, DummyDoc);
		return;
	}

	StringBuffer SQL=new StringBuffer();
	for (int i=0; i<6; i++)
	{
		if (SqlText[i] != null)
		{
			SQL.append(SqlText[i]);
			// == Additional Filters Parsing
			if (i==2) // Where Clause
			{
				 IDVariant AddWC=new IDVariant();
				 DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
				 if (AddWC.stringValue().length()>0)
				 {
					 if (SqlText[i].length()==0) SQL.append(" where "); else SQL.append(" and ");
					 SQL.append(AddWC);
				 }
			}
			// == /Additional Filters...
		}	
	}
	SQLStmt.set(new IDVariant(SQL.toString()));
}

public void InternalValidate(int Reason, IDVariant bError)
{
  MDOInit.InternalValidate(this, Reason, bError);
}

public String GetDBExpr(int PropIdx) {
	return "";}

public static ICAL CreateICAL() 
{
	return CreateICAL(null,null);
}

public static ICAL CreateICAL(Object mainfrm, Object imdb) 
{
	return CreateICAL(mainfrm,imdb,null);
}

public static ICAL CreateICAL(Object mainfrm, Object imdb, Object mainfrmCF) 
{
	ICAL newobj = null;
	// Class-factory path: a plain name is created by the application, while a dotted name such as
	// "Comp.Sub.MyIcal" is split at the last dot into namespace "Comp.Sub" and class "MyIcal".
	// With no frame at all, or an unknown component, the result is null.
	if (ClassName == null)
	{
		newobj = new ICAL((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
	}
	else
	{
		if (mainfrm == null) mainfrm=mainfrmCF;
		if (mainfrm != null)
		{
			IWebEntryPoint app=((IWebEntryPoint)mainfrm).GetApplication();
			if (ClassName.lastIndexOf('.')==-1)
				newobj=(ICAL)app.CreateDocument(ClassName); 
			else
			{
				String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
                                WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
                                if (cmp != null)
                                  newobj = (ICAL)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
                                else
                                {
                                  app.getDTTObj().AddMsg(1,"",191, "CreateICAL", "Can't find component "+CompNameSpace+" while handling ICAL class factory");
                                  app.getDTTObj().AddParameter("","","ClassName", ClassName); 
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
	DOMDObj MD=ICAL.GetDOMD_ICAL();
	DOMDProp MPR=MD.GetProp(PropIdx.intValue());
	// The metadata object is static and shared between instances, so the property entry is locked
	// while its Concept is written.
	synchronized(MPR)
	{
		MPR.Concept=Concept.stringValue();
	}		
}

public WebForm Show(int OpenAs)
{
	DOMDObj MD = GetMD();
	IDVariant ClassName = new IDVariant(MD.FormName);
	// OnShow may change the form name; an empty name means no form is opened and null is returned.
	OnShow(ClassName);
	if (ClassName.stringValue().length() > 0)
		return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
	
	return null;
}


public static boolean IsMyInstance(Object obj)
{
  return (obj instanceof ICAL);
}

public static String GetClassName(boolean FullName)
{
  // With FullName false and a packaged class, the package prefix plus its dot is cut, so
  // "IxroTor.ICAL" becomes "ICAL".
  return FullName ? ICAL.class.getName() :
                    Glb.ClassWithPackage(ICAL.class) ? ICAL.class.getName().substring(ICAL.class.getPackage().getName().length()+1) :
                    ICAL.class.getName();
}

public void OnInit()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	// crea la cartella di esportazione se non esiste
	IDVariant v_EXPOFOLDPATH=null;
	// Makes sure RealPath plus "\CalendarExport" exists, since prepareFilePath and export both
	// build paths and URLs inside that folder.
	v_EXPOFOLDPATH=IDL.Add(new IDVariant(MainFrm.RealPath), new IDVariant("\\CalendarExport"));
	IDVariant v_EXPOFOLDEXSI=null;
	v_EXPOFOLDEXSI=new IDVariant(VBFiles.DirectoryExists(v_EXPOFOLDPATH));
	if(v_EXPOFOLDEXSI.equals(new IDVariant(0L),true))
	{
		VBFiles.MkDir(v_EXPOFOLDPATH);
	}
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","OnInit",e);
  }
  finally
  {
  }
  return;
}

public void OnWebAPI(IDVariant Cancel)
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
      TransCount = 0;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","OnWebAPI",e);
  }
  finally
  {
  }
  return;
}

/**
 * Returns a ready instance, or null after reporting through MainFrm.ErrObj if any step throws.
 */
public static ICAL create(IDVariant fileName, IDVariant calendarName, MyWebEntryPoint MainFrm, IMDBObj IMDB)
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	ICAL v_ICAL=null;
	v_ICAL=new ICAL(MainFrm, IMDB);
	v_ICAL.Init();
	v_ICAL.prepareFilePath(fileName);
	v_ICAL.setCalendarName(calendarName);
	return v_ICAL;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","create",e);
  }
  finally
  {
  }
  return null;
}

public int AddEvent(IDVariant summary, IDVariant description, IDVariant start, IDVariant end, IDVariant resource, IDVariant label)
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	IcalEvent v_EVENT=null;
	// Each event is bound to this document's frame and IMDB; returns 0 on success and -1 after
	// reporting an error.
	v_EVENT=IcalEvent.create(summary, description, start, end, resource, label, MainFrm, IMDB);
	EVENTS.Add(v_EVENT);
	return 0;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","AddEvent",e);
  }
  finally
  {
  }
  return -1;
}

public int prepareFilePath(IDVariant Name)
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	IDVariant v_COMPFILENAME=null;
	IDVariant v_BASENAME=null;
	// Spaces, slashes and backslashes are removed so the name cannot add path levels: "Team /
	// Plan" becomes "TeamPlan", then "TeamPlan.ical" under RealPath plus "\CalendarExport\".
	v_BASENAME=IDL.Replace(Name, new IDVariant(" "), new IDVariant(""));
	v_BASENAME=IDL.Replace(v_BASENAME, new IDVariant("/"), new IDVariant(""));
	v_BASENAME=IDL.Replace(v_BASENAME, new IDVariant("\\"), new IDVariant(""));
	v_COMPFILENAME=IDL.Add(v_BASENAME, new IDVariant(".ical"));
	IcalFilepath=IDL.Add(IDL.Add(new IDVariant(MainFrm.RealPath), new IDVariant("\\CalendarExport\\")), v_COMPFILENAME);
	filename=new IDVariant(v_COMPFILENAME);
	return 0;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","prepareFilePath",e);
  }
  finally
  {
  }
  return -1;
}

public IDVariant generateIcalCode()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
      TransCount = 0;
	// Inizio icalcode
	IDVariant v_HEADER=null;
	v_HEADER=buildHeader();
	IDVariant v_TAIL=null;
	v_TAIL=buildTail();
	IDVariant v_ICALCODEBODY=null;
	v_ICALCODEBODY=composeCodeBody();
	IDVariant v_RETURNCHAR=null;
	// CR followed by LF, the line break placed between header, body and tail.
	v_RETURNCHAR=IDL.Add(IDL.CHR(new IDVariant(13L)), IDL.CHR(new IDVariant(10L)));
	IDVariant v_ICALCODE=null;
	// The template places the five arguments in order: header, break, event body, break, tail.
	v_ICALCODE=IDL.FormatMessage(new IDVariant("|1|2|3|4|5"), v_HEADER, v_RETURNCHAR, v_ICALCODEBODY, v_RETURNCHAR, v_TAIL);
	return v_ICALCODE;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","generateIcalCode",e);
  }
  finally
  {
  }
  return new IDVariant();
}

private IDVariant buildHeader()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	IDVariant v_RETURNCHAR=null;
	v_RETURNCHAR=IDL.Add(IDL.CHR(new IDVariant(13L)), IDL.CHR(new IDVariant(10L)));
	IDVariant v_BEGINR=null;
	v_BEGINR=new IDVariant("BEGIN:VCALENDAR");
	IDVariant v_VERSIONR=null;
	v_VERSIONR=new IDVariant("VERSION:2.0");
	IDVariant v_PRODUCTIDR=null;
	v_PRODUCTIDR=new IDVariant("PRODID:-//EXAMPLECORP//IT");
	IDVariant v_CALSCALER=null;
	v_CALSCALER=new IDVariant("CALSCALE:GREGORIAN");
	IDVariant v_METHODR=null;
	v_METHODR=new IDVariant("METHOD:PUBLISH");
	IDVariant v_CALENDANAMER=null;
	// The calendar name comes from setCalendarName; if it was never called the line carries the
	// initial empty value.
	v_CALENDANAMER=IDL.Add(new IDVariant("X-WR-CALNAME:"), CALENDARNAME);
	IDVariant v_TIMEZONER=null;
	v_TIMEZONER=new IDVariant("X-WR-TIMEZONE:Europe/Rome");
	IDVariant v_HEADER=null;
	v_HEADER=new IDVariant(v_BEGINR);
	// Each header line after BEGIN is passed to SH.Concat together with the CRLF break, in fixed
	// order from VERSION to the time zone.
	v_HEADER=SH.Concat(v_HEADER, v_VERSIONR, v_RETURNCHAR, MainFrm, IMDB);
	v_HEADER=SH.Concat(v_HEADER, v_PRODUCTIDR, v_RETURNCHAR, MainFrm, IMDB);
	v_HEADER=SH.Concat(v_HEADER, v_CALSCALER, v_RETURNCHAR, MainFrm, IMDB);
	v_HEADER=SH.Concat(v_HEADER, v_METHODR, v_RETURNCHAR, MainFrm, IMDB);
	v_HEADER=SH.Concat(v_HEADER, v_CALENDANAMER, v_RETURNCHAR, MainFrm, IMDB);
	v_HEADER=SH.Concat(v_HEADER, v_TIMEZONER, v_RETURNCHAR, MainFrm, IMDB);
	return v_HEADER;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","buildHeader",e);
  }
  finally
  {
  }
  return new IDVariant();
}

private IDVariant buildTail()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	IDVariant v_TAIL=null;
	v_TAIL=new IDVariant("END:VCALENDAR");
	return v_TAIL;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","buildTail",e);
  }
  finally
  {
  }
  return new IDVariant();
}

private IDVariant composeCodeBody()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	// Starts from an empty string value so an empty EVENTS collection yields an empty body.
	IDVariant v_ICALCODEBODY=new IDVariant(0,5);
	IDVariant v_RETURNCHAR=null;
	v_RETURNCHAR=IDL.Add(IDL.CHR(new IDVariant(13L)), IDL.CHR(new IDVariant(10L)));
	// Composizione del corpo del calendario 
	ListIterator L2=EVENTS.GetLoopCollection().listIterator();
	while(L2.hasNext())
	{
		IcalEvent C2_EVENTS=(IcalEvent) L2.next();
		IDVariant v_ICALEVENCODE=null;
		v_ICALEVENCODE=C2_EVENTS.generateICalCode();
		v_ICALCODEBODY=SH.Concat(v_ICALCODEBODY, v_ICALEVENCODE, v_RETURNCHAR, MainFrm, IMDB);
	}
	return v_ICALCODEBODY;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","composeCodeBody",e);
  }
  finally
  {
  }
  return new IDVariant();
}

public IDVariant export()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
      TransCount = 0;
	// The earlier file at IcalFilepath is removed first; its result is not checked, so export
	// continues either way.
	checkIfFileAlreadyExists();
	// A failed generation yields an empty value instead of a URL, so callers can test for an empty
	// result.
	if (GenerateFile() != 0) return new IDVariant();
	// Compone l'url pubblico del file generato
	IDVariant v_URLRESPONSE=null;
	// GetAppUrl is called with both flags false, then "CalendarExport/" and the bare file name are
	// appended, mirroring the disk path with forward slashes.
	v_URLRESPONSE=IDL.Add(IDL.Add(new IDVariant(MainFrm.GetAppUrl(new IDVariant(0l).booleanValue(), new IDVariant(0l).booleanValue())), new IDVariant("CalendarExport/")), filename);
	return v_URLRESPONSE;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","export",e);
  }
  finally
  {
  }
  return new IDVariant();
}

private int checkIfFileAlreadyExists()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	// A failed delete, for instance when no file exists yet, is caught here and only adds a
	// message, so the method still returns 0.
	try
	{
		VBFiles.Kill(IcalFilepath);
	}
	catch (Exception IGNORE_ERRORS)
	{
		MainFrm.DTTObj.Add(new IDVariant("Previous File cleaned").stringValue(), new IDVariant(999L).intValue(), new IDVariant(3L).intValue());
	}
	return 0;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","checkIfFileAlreadyExists",e);
  }
  finally
  {
  }
  return -1;
}

private int GenerateFile()
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
	  TransCount = 0;
	IDVariant v_ICALCONTENT=null;
	v_ICALCONTENT=generateIcalCode();
	// The whole calendar text is produced first and then passed in a single addLine call to the FH
	// created on IcalFilepath; returns 0, or -1 after reporting an error.
	IcalFile=FH.Create(IcalFilepath, new IDVariant(""), MainFrm, IMDB);
	IcalFile.addLine(v_ICALCONTENT);
	return 0;
	
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","GenerateFile",e);
  }
  finally
  {
  }
  return -1;
}

public int setCalendarName(IDVariant name)
{
  StringBuffer sb = new StringBuffer();
  int TransCount=0;
  int ReturnStatus = 0;
  try
  {
      TransCount = 0;
	// Stored as a new IDVariant wrapper; buildHeader reads it when the header is built.
	CALENDARNAME=new IDVariant(name);
	return 0;
  }
  catch (Exception e)
  {
    MainFrm.ErrObj.ProcError("ICAL","setCalendarName",e);
  }
  finally
  {
  }
  return -1;
}
}
