package IxroTor;

import com.progamma.IDConnection;
import com.progamma.IDMap;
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
import com.progamma.is.IDPanel;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;

/* *** Metadata Section. *** 
	Metadata of class/component UIAutomation

	<INTELLIDESIGNER> - Do not remove this section
	<COMPGUID>434707BC-7D22-4AE4-89AE-8C545A1E8C7B</COMPGUID>
	<NAME>UIAutomation</NAME>
	<COMPIF></COMPIF>
	<OTHERPROPS>
		<PARAM>
			<NAME>PANEL</NAME>
			<DESCRIPTION>Panel</DESCRIPTION>
			<GUID>E300F73C-87EB-437F-B9CD-201079D49737</GUID>
			<TYPE>Object,IDPanel</TYPE>
			<ATTRIBUTE>PRIV</ATTRIBUTE>
			<MAXLENGTH>10</MAXLENGTH>
		</PARAM>
		<PARAM>
			<NAME>UIFIELDMAPPI</NAME>
			<DESCRIPTION>UI Fields Mapping</DESCRIPTION>
			<GUID>3F87FA1C-14ED-438D-8E41-8A2001FAE5E5</GUID>
			<TYPE>Object,IDMap</TYPE>
			<ATTRIBUTE>PRIV</ATTRIBUTE>
			<MAXLENGTH>10</MAXLENGTH>
		</PARAM>
		<PARAM>
			<NAME>ROW</NAME>
			<DESCRIPTION>Row</DESCRIPTION>
			<GUID>5C37ED39-9B71-4F31-A22A-BB772574636E</GUID>
			<TYPE>Integer</TYPE>
			<ATTRIBUTE>PRIV</ATTRIBUTE>
			<MAXLENGTH>9</MAXLENGTH>
		</PARAM>
		<PARAM>
			<NAME>COLUMN</NAME>
			<DESCRIPTION>Column</DESCRIPTION>
			<GUID>5666C04E-CFF6-4B85-9AA6-C2404A74791E</GUID>
			<TYPE>Integer</TYPE>
			<ATTRIBUTE>PRIV</ATTRIBUTE>
			<MAXLENGTH>9</MAXLENGTH>
		</PARAM>
		<PARAM>
			<NAME>ELEMREMBYFIL</NAME>
			<DESCRIPTION>Elements Removed By Filters</DESCRIPTION>
			<GUID>42A234A7-AAFF-497E-9EA2-131E9D7B03F6</GUID>
			<TYPE>Object,IDCollection</TYPE>
			<ATTRIBUTE>PRIV</ATTRIBUTE>
			<MAXLENGTH>9</MAXLENGTH>
		</PARAM>
	</OTHERPROPS>
	</INTELLIDESIGNER>
*/


public class UIAutomation extends IDDocument
{
	/** field MainFrm */
	private MyWebEntryPoint MainFrm;

	/** field IMDB */
	private IMDBObj IMDB;

	/** field ClassName */
	private static String ClassName= null;

	/** field MAX_VARS */
	public static int MAX_VARS= 0;

	/** field BASE_VARS */
	public static int BASE_VARS= 0;

	/** field BASE_COLLS */
	public static int BASE_COLLS= 0;

	/** field PANEL */
	private IDPanel PANEL= null;

	/** field UIFIELDMAPPI */
	private IDMap UIFIELDMAPPI= null;

	/** field ROW */
	private IDVariant ROW= new IDVariant(0,1);

	/** field COLUMN */
	private IDVariant COLUMN= new IDVariant(0,1);

	/** field ELEMREMBYFIL */
	private IDCollection ELEMREMBYFIL= null;

	/** field MDOUIAutomation */
	private static DOMDObj MDOUIAutomation = null;

	public static void ImdbInit(IMDBObj IMDB)
	{
	}
	/*
	 * This is the default construction of UIAutomation
	 */

	public UIAutomation()
	{
	}
	/*
	 * This is the initialized object constructor
	 */

	public UIAutomation(MyWebEntryPoint w, IMDBObj imdb)
	{
		if (w != null)
		{
			SetMainFrm(w,imdb);
		}
	}

	/** void SetMainFrm(Object, Object)	 */
	public void SetMainFrm(Object mainfrm, Object imdb)
	{
		// A new imdb replaces the current one only if none is held yet or the new one reports a
		// larger DBSize; an equal or smaller one leaves everything unchanged. MainFrm is taken
		// from the first non-null call and never replaced afterwards.
		boolean IMDBChanged = imdb != null && (IMDB == null || ((IMDBObj)imdb).DBSize() > IMDB.DBSize());
		if (MainFrm == null || IMDBChanged)
		{
			if (MainFrm == null)
			{
				MainFrm = (MyWebEntryPoint)mainfrm;
			}

			IMDB = (IMDBObj)imdb;

			// aVars is allocated and MyMDOInit.Initialize runs only on the first binding; later
			// rebindings keep the existing variables.
			if (aVars == null)
			{
				aVars = new IDVariant[MAX_VARS + BASE_VARS];
				MyMDOInit.Initialize(this);
			}

			DOMDObj MD = GetMD();
			// Collections are numbered from 1 to GetNumColl inclusive. The metadata built here
			// sets that count to 0.
			for (int i=1;i<=MD.GetNumColl();i++)
			{
				IDCollection c = GetCollByIndex(i);
				c.set_MainFrm(MainFrm);

				c.set_imdb(imdb);
			}
			// The base class is bound only after every collection has received the new main frame
			// and imdb.
			super.SetMainFrm(mainfrm,imdb);

		}
	}

	/** Object GetMainFrm()	 */
	public Object GetMainFrm()
	{
		return MainFrm;
	}

	/** IDDocHelper GetDocHelper()	 */
	public IDDocHelper GetDocHelper()
	{
		if (MainFrm != null) return MainFrm.DocHelper;
		return null;
	}

	/** Object GetIMDB()	 */
	public Object GetIMDB()
	{
		return IMDB;
	}

	/** void RefreshUI()	 */
	public void RefreshUI()
	{
		if (MainFrm != null) MainFrm.set_RefreshUI(true);
	}

	/** LinkedList GetModifiedList()	 */
	public LinkedList GetModifiedList()
	{
		if (MainFrm != null) return MainFrm.DOModifiedList;
		return null;
	}

	/** HashMap GetSchemaCache()	 */
	public HashMap GetSchemaCache()
	{
		if (MainFrm != null) return MainFrm.SchemaCache;
		return null;
	}

	/** IDConnection GetDBObj(boolean)	 */
	public IDConnection GetDBObj(boolean Open)
	{
		return super.GetDBObj(Open);
	}

	/* *** Metadata for UIAutomation.	 */
	public static synchronized DOMDObj GetDOMD_UIAutomation()
	{
		// Metadata is built once, under the class lock, and the same DOMDObj is shared by every
		// instance. Edits to it affect all documents.
		if (MDOUIAutomation != null)
		{
			return MDOUIAutomation;
		}

		MDOUIAutomation = new DOMDObj();
		MDOUIAutomation.ObjTag = "UIAutomation";
		MDOUIAutomation.ObjGUID = "434707BC-7D22-4AE4-89AE-8C545A1E8C7B";
		MDOUIAutomation.UIName = "UI Automation";
		MDOUIAutomation.Services = 0;
		MDOUIAutomation.BaseProps = 0;
		MDOUIAutomation.BaseOtherProps = 0;
		MDOUIAutomation.BaseColls = 0;
		// There are no regular properties and five "other" properties indexed 1 to 5. These
		// indexes must match the cases in GetOtherPropByIndex and SetOtherPropByIndex.
		MDOUIAutomation.SetNumProp(0);
		MDOUIAutomation.SetNumOtherProp(5);

		DOMDProp MDP = new DOMDProp();
		MDOUIAutomation.SetOtherProp(1, MDP);
		MDP.Index = 1;
		MDP.ObjTag = "PANEL";
		MDP.Name = "Panel";
		MDP.UIName = "Panel";
		MDP.GUID = "E300F73C-87EB-437F-B9CD-201079D49737";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDPanel";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOUIAutomation.SetOtherProp(2, MDP);
		MDP.Index = 2;
		MDP.ObjTag = "UIFIELDMAPPI";
		MDP.Name = "UIFieldsMapping";
		MDP.UIName = "UI Fields Mapping";
		MDP.GUID = "3F87FA1C-14ED-438D-8E41-8A2001FAE5E5";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDMap";
		MDP.MaxLength = 10;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOUIAutomation.SetOtherProp(3, MDP);
		MDP.Index = 3;
		MDP.ObjTag = "ROW";
		MDP.Name = "Row";
		MDP.UIName = "Row";
		MDP.GUID = "5C37ED39-9B71-4F31-A22A-BB772574636E";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOUIAutomation.SetOtherProp(4, MDP);
		MDP.Index = 4;
		MDP.ObjTag = "COLUMN";
		MDP.Name = "Column";
		MDP.UIName = "Column";
		MDP.GUID = "5666C04E-CFF6-4B85-9AA6-C2404A74791E";
		MDP.DataType = 1;
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDP = new DOMDProp();
		MDOUIAutomation.SetOtherProp(5, MDP);
		MDP.Index = 5;
		MDP.ObjTag = "ELEMREMBYFIL";
		MDP.Name = "ElementsRemovedByFilters";
		MDP.UIName = "Elements Removed By Filters";
		MDP.GUID = "42A234A7-AAFF-497E-9EA2-131E9D7B03F6";
		MDP.DataType = 13;
		MDP.DataTypeName = "IDCollection";
		MDP.MaxLength = 9;
		MDP.vScale = 0;
		MDP.Private = true;

		MDOUIAutomation.SetNumColl(0);

		return MDOUIAutomation;
	}

	/** DOMDObj GetMD()	 */
	public DOMDObj GetMD()
	{
		DOMDObj md = GetDOMD_UIAutomation();

		// Metadata is initialised against the current main frame on every call, even though the
		// DOMDObj itself is cached.
		IOTConnector.InitMetadata(GetMainFrm(), md);
		return md;
	}

	/** DOMDObj GetMD(String)	 */
	public DOMDObj GetMD(String ClassName)
	{
		try
		{
			// Any failure is printed to standard error and turned into a null result.
			return MyMDOInit.GetMetaData(ClassName);
		}
		catch (Exception e)
		{
			System.err.println("[UIAutomation.GetMD] Exception while computing MetaData: "+e);
			return null;
		}
	}

	/** IDDocument CreateDocument(String)	 */
	public IDDocument CreateDocument(String ClassName)
	{
		try
		{
			IDDocument d = MyMDOInit.CreateDocument(ClassName);
			// The main frame is asked only when MyMDOInit yields nothing. If both yield null, the
			// next line throws and the catch returns null.
			if (d == null && MainFrm != null) d = MainFrm.CreateDocument(ClassName);
			d.SetMainFrm(MainFrm,IMDB);
			return d;
		}
		catch (Exception e)
		{
			System.err.println("[UIAutomation.CreateDocument] Exception while creating document: "+e);
			return null;
		}
	}

	/** void InitDefaults()	 */
	public void InitDefaults()
	{
		super.InitDefaults();

	}

	/** void Init()	 */
	public void Init() throws Exception
	{
		InitDefaults();
		MDOInit.Init(this);
	}

	/** void SetPropByIndex(int, IDVariant)	 */
	public void SetPropByIndex(int Idx, IDVariant NewValue)
	{
		super.SetPropByIndex(Idx, NewValue);
	}

	/** Object GetOtherPropByIndex(int)	 */
	public Object GetOtherPropByIndex(int Idx)
	{
		switch (Idx)
		{
			case 1: return PANEL;
			case 2: return UIFIELDMAPPI;
			case 3: return ROW;
			case 4: return COLUMN;
			case 5: return ELEMREMBYFIL;
		}

				return super.GetOtherPropByIndex(Idx);
	}

	/** void SetOtherPropByIndex(int, Object)	 */
	public void SetOtherPropByIndex(int Idx, Object NewValue)
	{
		switch (Idx)
		{
			case 1: PANEL = (IDPanel)NewValue;
				break;
			case 2: UIFIELDMAPPI = (IDMap)NewValue;
				break;
			// ROW and COLUMN are wrapped in a new IDVariant rather than keeping the caller's
			// instance.
			case 3: ROW = new IDVariant((IDVariant)NewValue);
				break;
			case 4: COLUMN = new IDVariant((IDVariant)NewValue);
				break;
			case 5: ELEMREMBYFIL = (IDCollection)NewValue;
				break;
		}

		// The base class is still called for every index, including 1 to 5.
		super.SetOtherPropByIndex(Idx,NewValue);
	}

	/** IDCollection GetCollByIndex(int)	 */
	public IDCollection GetCollByIndex(int Idx)
	{
		return super.GetCollByIndex(Idx);
	}

	/** void GetMasterQuery(String[], IDVariant, LinkedList)	 */
	public void GetMasterQuery(String[] SqlText, IDVariant MasterTableAlias, LinkedList ColAssignment)
	{
	}

	/** void GetValueSource(IDVariant, LinkedList, IDCollection, IDDocument)	 */
	public void GetValueSource(IDVariant SQLStmt,LinkedList ColAssignment, IDCollection Coll, IDDocument DummyDoc)
	{
		// GetMasterQuery fills up to six text slots. In this class it fills none, so slot 0 stays
		// null and the base query is used unless a subclass fills it.
		String[] SqlText=new String[6];
		GetMasterQuery(SqlText, new IDVariant(), ColAssignment);

		// Default behavior
		if (SqlText[0] == null)
		{
			super.GetValueSource(SQLStmt,ColAssignment,Coll,DummyDoc);
			return;
		}

		// Compose the final query
		StringBuffer SQL=new StringBuffer();
		for (int i=0;i<6;i++)
		{
			if (SqlText[i] != null)
			{
				SQL.append(SqlText[i]);

				// Use the DummyDoc to add the where condition to the standard query.
				if (i == 2)
				{
					IDVariant AddWC = new IDVariant();
					DummyDoc.OnSQLQuery(new IDVariant(SQL.toString()),new IDVariant(2L),AddWC);
					if (AddWC.stringValue().length() > 0)
					{
						if (SqlText[i].length() == 0) SQL.append(" where "); else SQL.append(" and ");
						SQL.append(AddWC);
					}
				}
			}
		}

		SQLStmt.set(new IDVariant(SQL.toString()));
	}

	/** void InternalValidate(int, IDVariant)	 */
	public void InternalValidate(int Reason, IDVariant bError)
	{
		MDOInit.InternalValidate(this, Reason, bError);
	}

	/** String GetDBExpr(int)	 */
	public String GetDBExpr(int PropIdx)
	{
		return "";
	}

	/** UIAutomation CreateUIAutomation()	 */
	public static UIAutomation CreateUIAutomation()
	{
		return CreateUIAutomation(null, null);
	}

	/** UIAutomation CreateUIAutomation(Object, Object)	 */
	public static UIAutomation CreateUIAutomation(Object mainfrm, Object imdb)
	{
		return CreateUIAutomation(mainfrm, imdb, null);
	}

	/** UIAutomation CreateUIAutomation(Object, Object, Object)	 */
	public static UIAutomation CreateUIAutomation(Object mainfrm, Object imdb, Object mainfrmCF)
	{
		UIAutomation newobj = null;

		// With no ClassName registered, the object is built directly. Otherwise creation goes
		// through the application so a replacement class can be supplied.
		if (ClassName == null)
		{
			// Build the new object directly
			newobj = new UIAutomation((MyWebEntryPoint)mainfrm, (IMDBObj)imdb);
		}
		else
		{
			// We create from the WebEntryPoint instance if we have it, otherwise from current
			// document mainfrm
			if (mainfrm == null) mainfrm = mainfrmCF;
			if (mainfrm != null)
			{
				IWebEntryPoint app = ((IWebEntryPoint)mainfrm).GetApplication();

				// This document is part of the default component
				if (ClassName.lastIndexOf('.') == -1)
				{
					newobj = (UIAutomation) app.CreateDocument(ClassName);
				}
				else
				{
					// This document is part of a different component
					String CompNameSpace = ClassName.substring(0,ClassName.lastIndexOf('.'));
					WebEntryPoint cmp = app.GetCompFromNameSpace(CompNameSpace);
					if (cmp != null)
					{
						newobj = (UIAutomation) cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));
					}
					else
					{
						// If the component is not found, a message is logged and null is returned.
						// Null is also returned when both mainfrm and mainfrmCF are null.
						app.getDTTObj().AddMsg(1, "", 191, "CreateUIAutomation", "Can't find component " + CompNameSpace + " while handling UIAutomation class factory");
						app.getDTTObj().AddParameter("", "", "ClassName", ClassName);
					}
				}
			}
		}
		return newobj;
	}

	/** void SetClassName(String)	 */
	public static synchronized void SetClassName(String cn)
	{
		ClassName = cn;
	}

	/** void SetPropertyConcept(IDVariant, IDVariant)	 */
	public static void SetPropertyConcept(IDVariant PropIdx, IDVariant Concept)
	{
		DOMDObj MD = GetDOMD_UIAutomation() ;
		DOMDProp MPR = MD.GetProp(PropIdx.intValue());
		// The lock is on the shared metadata property, because every instance reads the same
		// object.
		synchronized (MPR)
		{
			MPR.Concept = Concept.stringValue();
		}
	}

	/** WebForm Show(int)	 */
	public WebForm Show(int OpenAs)
	{
	    DOMDObj MD = GetMD();
	    // Load the form class name from the metadata
	    IDVariant ClassName = new IDVariant(MD.FormName);
	    OnShow(ClassName);
	    // OnShow may change the form name. An empty name means no form is opened and null is
	    // returned.
	    if (ClassName.stringValue().length() > 0)
	    {
	    	return WebForm.NewInstance((WebEntryPoint)GetMainFrm(), (IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);
	    }
	    else return null;
	}

	/** boolean IsMyInstance(Object)	 */
	public static boolean IsMyInstance(Object obj)
	{
		return obj instanceof UIAutomation;
	}

	/** String GetClassName(boolean)	 */
	public static String GetClassName(boolean FullName)
	{
		// The short form drops the package prefix when Glb.ClassWithPackage is true. For example,
		// "IxroTor.UIAutomation" becomes "UIAutomation".
		return FullName ? UIAutomation.class.getName() : (Glb.ClassWithPackage(UIAutomation.class) ? UIAutomation.class.getName().substring(UIAutomation.class.getPackage().getName().length()+1) : UIAutomation.class.getName());
	}

	/** UIAutomation Create(IDPanel, MyWebEntryPoint, IMDBObj)
	 *  Function: Creates an instance of UIAutomation */

	public static UIAutomation Create(IDPanel panel, MyWebEntryPoint MainFrm, IMDBObj IMDB)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		UIAutomation v_UIAUTO = null;
		// The panel is set after Init. Setting it earlier would be lost if initialisation runs
		// OnInit, which resets PANEL to null.
		v_UIAUTO = new UIAutomation(MainFrm, IMDB);
		v_UIAUTO.Init();
		v_UIAUTO.setPanel(panel);
		return v_UIAUTO;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "Create", _e);
		return null;
	}
	} // UIAutomation.Create

	/** int mapUIField(IDVariant, IDVariant)
	 *  Function: Maps a target UI field (using its me index) to the corresponding model property index */

	public int mapUIField(IDVariant fieldMeIndex, IDVariant propertyIndex)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		// The map is created on first use, since OnInit leaves it null.
		if (UIFIELDMAPPI==null)
		{
			UIFIELDMAPPI=new IDMap();
		}
		UIFIELDMAPPI.set_Value(fieldMeIndex, propertyIndex);
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "mapUIField", _e);
		return -1;
	}
	} // UIAutomation.mapUIField

	/** int alignClickCoordinates(IDVariant, IDVariant)
	 *  Function: Stores the clicked row and column indexes. */

	public int alignClickCoordinates(IDVariant clickedRow, IDVariant clickedColumn)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		// New IDVariant objects are stored instead of the caller's instances.
		ROW = new IDVariant(clickedRow);
		COLUMN = new IDVariant(clickedColumn);
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "alignClickCoordinates", _e);
		return -1;
	}
	} // UIAutomation.alignClickCoordinates

	/** int removeFilters()
	 *  Function: Removes all the filter applied on the model  */

	public int removeFilters()
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		IDCollection v_RESULTCOLLEC = null;
		v_RESULTCOLLEC = new IDCollection();
		IDCollection v_ACTUALELEMEN1 = null;
		// The rebuilt collection holds the panel's current documents first, then those recorded by
		// filterByValue. It then replaces the panel's query collection.
		v_ACTUALELEMEN1 = this.PANEL.pCollection();
		for (ListIterator L2 = v_ACTUALELEMEN1.GetLoopCollection().listIterator();L2.hasNext();)
		{
			IDDocument C2_ACTUALELEMEN = (IDDocument) L2.next();
			v_RESULTCOLLEC.Add(C2_ACTUALELEMEN);
		}
		IDCollection v_ELEMREMBYFIL1 = null;
		v_ELEMREMBYFIL1 = this.ELEMREMBYFIL;
		for (ListIterator L3 = v_ELEMREMBYFIL1.GetLoopCollection().listIterator();L3.hasNext();)
		{
			IDDocument C3_ELEMREMBYFIL = (IDDocument) L3.next();
			v_RESULTCOLLEC.Add(C3_ELEMREMBYFIL);
		}
		this.PANEL.SetQueryCollection(0, v_RESULTCOLLEC, new IDVariant(0L).booleanValue());
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "removeFilters", _e);
		return -1;
	}
	} // UIAutomation.removeFilters

	/** int filterByValue(IDVariant)
	 *  Function: Perform a client filtering on the mapped property value, the elements with a different value are added to the ElementsRemovedByFilters collection property  */

	public int filterByValue(IDVariant value)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		IDCollection v_COLL1 = null;
		v_COLL1 = this.PANEL.pCollection();
		// The lookup key is COLUMN, the last stored clicked column. ROW and COLUMN start at
		// -99999, so nothing is filtered until a click is stored whose column is mapped. A null
		// map or panel throws, and the catch reports it and returns -1.
		if (this.UIFIELDMAPPI.ContainsKey(this.COLUMN))
		{
			IDVariant v_SELPROPEINDE = null;
			v_SELPROPEINDE = this.UIFIELDMAPPI.get_Value(this.COLUMN);
			// A negative mapped property index means the column has no model property, and the
			// call returns 0 without doing anything.
			if (v_SELPROPEINDE.compareTo(new IDVariant(0L), true) >= 0)
			{
				for (ListIterator L4 = v_COLL1.GetLoopCollection().listIterator();L4.hasNext();)
				{
					IDDocument C4_COLL = (IDDocument) L4.next();
					// Documents whose mapped property differs from value are appended to
					// ELEMREMBYFIL. They are not removed from the panel collection here.
					if (C4_COLL.GetPropByIndex(v_SELPROPEINDE.intValue()).compareTo(value, true) != 0)
					{
						ELEMREMBYFIL.Add(C4_COLL);
					}
				}
			}
		}
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "filterByValue", _e);
		return -1;
	}
	} // UIAutomation.filterByValue

	/** int applyValue(IDVariant)
	 *  Function: Perform the change of the data model property with the value passed as a parameter  */

	public int applyValue(IDVariant value)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		IDCollection v_COLL1 = null;
		v_COLL1 = this.PANEL.pCollection();
		if (this.UIFIELDMAPPI.ContainsKey(this.COLUMN))
		{
			IDVariant v_SELPROPEINDE = null;
			v_SELPROPEINDE = this.UIFIELDMAPPI.get_Value(this.COLUMN);
			if (v_SELPROPEINDE.compareTo(new IDVariant(0L), true) >= 0)
			{
				for (ListIterator L4 = v_COLL1.GetLoopCollection().listIterator();L4.hasNext();)
				{
					IDDocument C4_COLL = (IDDocument) L4.next();
					// The value is written to every document in the panel collection, not only the
					// clicked one. ROW is not consulted.
					C4_COLL.SetPropByIndex(v_SELPROPEINDE.intValue(),value);
				}
			}
		}
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "applyValue", _e);
		return -1;
	}
	} // UIAutomation.applyValue

	/** int setPanel(IDPanel)	 */
	//  Function: Sets the client panel used by the object to relay the data model  

	public int setPanel(IDPanel panel)
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		PANEL=panel;
		return 0;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "setPanel", _e);
		return -1;
	}
	} // UIAutomation.setPanel

	/** IDVariant getRow()
	 *  Function: Get row index  */

	public IDVariant getRow()
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		return this.ROW;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "getRow", _e);
		return new IDVariant();
	}
	} // UIAutomation.getRow

	/** IDVariant getColumn()
	 *  Function: Get column index */
	
	public IDVariant getColumn()
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		return this.COLUMN;
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "getColumn", _e);
		return new IDVariant();
	}
	} // UIAutomation.getColumn

	/** void OnInit()	 */
	public void OnInit()
	{
		StringBuffer ErrMsg = new StringBuffer();
		int TransCount = 0;
		int ReturnStatus = 0;
	try
	{
		TransCount = 0;
		PANEL = null;
		UIFIELDMAPPI = null;
		// ROW and COLUMN start at -99999 until alignClickCoordinates stores a click.
		COLUMN=new IDVariant(-99999L);
		ROW=new IDVariant(-99999L);
		// A fresh, empty collection is created so filterByValue can append to it.
		ELEMREMBYFIL=new IDCollection();
		ELEMREMBYFIL.Clear();
	}
	catch (Exception _e)
	{
		MainFrm.ErrObj.ProcError("UIAutomation", "OnInit", _e);
	}
	} // UIAutomation.OnInit

}
