/*
 * DOHelper is a document type with no properties, other properties or collections of its own. It
 * binds itself and its collections to a web entry point and an in-memory database, and hands most
 * property and collection access to IDDocument. Its metadata is built once and shared by all
 * instances. A static factory either constructs a DOHelper directly or, once a class name is set,
 * asks the application or another component to create the document. Static helpers join a
 * document's error messages into one value and compare two documents property by property.
 */
package IxroTor;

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

import java.util.LinkedList;

public class DOHelper extends IDDocument
{

    /**
     * Assigned only while still null in SetMainFrm, so once bound the entry point is never
     * replaced.
     */
    private MyWebEntryPoint MainFrm;
    private IMDBObj IMDB;

    /**
     * When null, CreateDOHelper constructs a plain DOHelper; when set, creation is delegated by
     * name.
     */
    static private String ClassName=null;
    /**
     * MAX_VARS plus BASE_VARS sizes the aVars array in SetMainFrm; both are 0 here, so that array
     * is empty unless they are changed first.
     */
    static public int MAX_VARS=0;
    static public int BASE_VARS=0;
    static public int BASE_COLLS=0;
    /**
     * Shared cache filled on the first call to GetDOMD_DOHelper.
     */
    static private DOMDObj MDODOHelper;

    static public void ImdbInit(IMDBObj imdb)
    {
    }
    
 public DOHelper(){}

 public  DOHelper(MyWebEntryPoint w,IMDBObj imdb){
     // With a null entry point nothing is bound, so SetMainFrm must be called before the document
     // uses its entry point or database.
     if(w!=null)
        SetMainFrm(w, imdb);
 }    
 
 public void SetMainFrm(Object mainfrm,Object imdb)
 {
     // A new database counts as a change only if it is non-null and either none is stored yet or
     // it reports a larger DBSize; for example, stored 10 and new 12 rebinds, while new 8 is
     // ignored.
     boolean IMDBChanged=(imdb!=null && (IMDB==null || ((IMDBObj)imdb).DBSize()>IMDB.DBSize()));
     
     // Binding runs on the first call, or again when a larger database arrives.
     if(MainFrm==null || IMDBChanged)
     {
         if(MainFrm==null)
             MainFrm=(MyWebEntryPoint)mainfrm;
         
         IMDB=(IMDBObj)imdb;
                  
         // aVars is allocated once, before MyMDOInit.Initialize runs, so the initializer can fill
         // the array.
         if(aVars==null)  // we need to init properties and associated data
         {
            aVars = new com.progamma.IDVariant[MAX_VARS+BASE_VARS];
            MyMDOInit.Initialize(this);
         }
         
         DOMDObj MD=GetMD();
         
         // Collections are 1-based, so the loop runs from 1 up to and including GetNumColl.
         for(int i=1;i<=MD.GetNumColl();i++)
         {
            IDCollection c=GetCollByIndex(i);

            // Update main entry point pointer  
            c.set_MainFrm(MainFrm);
            c.set_imdb(imdb);
         }
         
         // The base class is bound only after every collection has the new entry point and
         // database.
         super.SetMainFrm(mainfrm,imdb);
     }
 }


 public Object GetMainFrm(){return MainFrm;}

 public IDDocHelper GetDocHelper()
 {
     // Without a bound entry point there is no helper, and the method returns null;
     // GetModifiedList and GetSchemaCache behave the same way.
     if(MainFrm!=null)
        return MainFrm.DocHelper;
     
     return null;
 }
 
 public Object GetIMDB(){return IMDB;}
 
 public void RefreshUI()
 {
     if(MainFrm!=null)
        MainFrm.set_RefreshUI(true);
 }
   
 public LinkedList GetModifiedList()
 {
     if(MainFrm!=null)
        return MainFrm.DOModifiedList;

     return null;
 }

 public java.util.HashMap GetSchemaCache()
 {
     if(MainFrm!=null)
        return MainFrm.SchemaCache;
     
     return null;
 }
 
 
 public com.progamma.IDConnection GetDBObj(boolean Open)
 {
    return super.GetDBObj(Open);
 }
 
  
  //**************************************************************
  //*                    METADATA SECTION                        *
  //**************************************************************
  static synchronized public DOMDObj GetDOMD_DOHelper()
  {
    // The method is synchronized, so concurrent first calls build only one metadata object; every
    // later call returns the cached one.
    if(MDODOHelper!=null)
      return MDODOHelper;

    MDODOHelper=new DOMDObj();

    MDODOHelper.ObjTag = "DOHelper";
    MDODOHelper.ObjGUID= "D705E195-B4A8-45BE-902D-CB369C6898E7";
    MDODOHelper.UIName= "DO Helper";
    MDODOHelper.Services=0;
    MDODOHelper.BaseProps=0;
    MDODOHelper.BaseOtherProps=0;
    MDODOHelper.BaseColls=0;
    MDODOHelper.SetNumProp(0);
    MDODOHelper.SetNumOtherProp(0);
    MDODOHelper.SetNumColl(0);
    
    return MDODOHelper;
  }

  public DOMDObj GetMD()
 {
    DOMDObj md=GetDOMD_DOHelper();
    
    // The shared metadata goes through IOTConnector.InitMetadata with the current entry point on
    // every call, not only when it is created.
    IOTConnector.InitMetadata(GetMainFrm(), md);
    
    return md;
 }

 public DOMDObj GetMD(String ClassName)
 {
    try{
       // Any failure is printed to standard error and ends in a null result.
       return MyMDOInit.GetMetaData(ClassName);
    }catch(Exception e){System.err.println("[DOHelper.GetMD] Exception while computing MetaData: "+e);}
    
    return null;
 }

 public IDDocument CreateDocument(String ClassName)
 {
    try
    {
        // MyMDOInit is tried first and the entry point second; if both give null, the SetMainFrm
        // call below throws, the catch prints it and null is returned.
        IDDocument d=MyMDOInit.CreateDocument(ClassName);
        if(d==null && MainFrm!=null)
            d=MainFrm.CreateDocument(ClassName);

        // The new document shares this document's entry point and database.
        d.SetMainFrm(MainFrm, IMDB);
        
        return d;
    }catch(Exception e){System.err.println("[DOHelper.CreateDocument] Exception while creating document: "+e);}

    return null;
 }


  public void InitDefaults()
  {
  super.InitDefaults();
  }

  public void Init() throws Exception
  {
    InitDefaults();
    // Defaults are applied before MDOInit.Init runs.
    MDOInit.Init(this);
  }

  public void SetPropByIndex(int Idx,com.progamma.IDVariant NewValue)
 {
     super.SetPropByIndex(Idx, NewValue);
 }

public Object GetOtherPropByIndex(int Idx)
 {
     return super.GetOtherPropByIndex(Idx);
 }
  
            
public void SetOtherPropByIndex(int Idx,Object NewValue)
{
    super.SetOtherPropByIndex(Idx, NewValue);
}

public com.progamma.doc.IDCollection GetCollByIndex(int Idx)
{
        return super.GetCollByIndex(Idx);
}


  
 /**
  * Leaves SqlText untouched, so SqlText[0] stays null and GetValueSource falls back to the base
  * implementation.
  */
 public void GetMasterQuery(String[] SqlText,com.progamma.IDVariant MasterTableAlias,LinkedList ColAssignment)
 {
 }


  // This function will handle only non editable queries.
  public void GetValueSource(com.progamma.IDVariant SQLStmt,LinkedList ColAssignment,com.progamma.doc.IDCollection Coll,IDDocument DummyDoc)
  {
    // The statement is built from six ordered parts; index 2 is the where clause.
    String[] SqlText=new String[6];
    GetMasterQuery(SqlText, new com.progamma.IDVariant(), ColAssignment);
    
    if(SqlText[0]==null)
    {
       super.GetValueSource(SQLStmt, ColAssignment, Coll,DummyDoc);
       return;
    }
    
  // Build SQL statement from its parts

    StringBuffer SQL=new StringBuffer();
    

    // Null parts are skipped and the rest are appended in order.
    for(int i=0;i<6;i++)
        if(SqlText[i]!=null)
        {
          SQL.append(SqlText[i]);
          
          if(i==2)  // It's the where clause, additional conditions mightbe generated using OnSQLQuery
          {
            com.progamma.IDVariant AddWC=new com.progamma.IDVariant();
            // OnSQLQuery receives the SQL built so far, up to and including the where part, and
            // can return extra conditions in AddWC.
            DummyDoc.OnSQLQuery(new com.progamma.IDVariant(SQL.toString()),new com.progamma.IDVariant((long)2),AddWC);
            if(AddWC.stringValue().length()>0)
            {
                // For example, with an empty where part and AddWC "x=1" this appends " where x=1";
                // with a non-empty where part it appends " and x=1".
                if(SqlText[i].length()==0)
                    SQL.append( " where " );
                else
                  SQL.append(" and ");
                
               SQL.append(AddWC);
            }
          }
        }

    // The finished text is written into the caller's SQLStmt rather than returned.
    SQLStmt.set(new com.progamma.IDVariant(SQL.toString()) );
  }
 



  public void InternalValidate(int Reason,com.progamma.IDVariant bError)
  {
    MDOInit.InternalValidate(this,Reason,bError);
  }


  // provide a default, so that we can avoid implementing it in each custom document when not needed
  public String GetDBExpr(int PropIdx)
  {
    // An empty string is the default for every property index.
    return "";
  }


 public static DOHelper CreateDOHelper()
 {
     return CreateDOHelper(null,null);
 }
 
 public static DOHelper CreateDOHelper(Object mainfrm,Object imdb)
 {
   return CreateDOHelper(mainfrm,imdb,null);
 }
 
  public static DOHelper CreateDOHelper(Object mainfrm,Object imdb,Object mainfrmCF)
  {
    DOHelper newobj=null;

      // With no class name set the document is constructed directly, and it is bound only when
      // mainfrm is non-null.
      if(ClassName==null)
        newobj=new DOHelper((MyWebEntryPoint)mainfrm,(IMDBObj)imdb);
      else
      {
          // mainfrmCF is used only when a class name is set and mainfrm is null.
          if(mainfrm==null)
              mainfrm=mainfrmCF;
          
          // With no entry point at all, the result is null.
          if(mainfrm!=null)
          {
            IWebEntryPoint app=((IWebEntryPoint)mainfrm).GetApplication();

            // A name with no dot is created by the application; otherwise it is split at the last
            // dot, so "a.b.Doc" asks component "a.b" for document "Doc".
            if(ClassName.lastIndexOf('.')==-1) // local document
              newobj=(DOHelper)app.CreateDocument(ClassName);
            else // special case the document belongs to another component
            {



              String CompNameSpace=ClassName.substring(0,ClassName.lastIndexOf('.'));
              WebEntryPoint cmp=app.GetCompFromNameSpace(CompNameSpace);
              if(cmp!=null)
                   newobj=(DOHelper)cmp.CreateDocument(ClassName.substring(ClassName.lastIndexOf('.')+1));

              else
              {
                // When the component cannot be found, a message and the class name are logged, and
                // null is returned.
                app.getDTTObj().AddMsg(1,"",191,"CreateDOHelper","Can't find component "+CompNameSpace+" while handling DOHelper class factory");
                app.getDTTObj().AddParameter("","","ClassName",ClassName);
              }
            }

          }

      }
      
       return newobj;
  }


  /**
   * The name affects every later CreateDOHelper call, since it is static.
   */
  synchronized static public void SetClassName(String cn)
  {
    ClassName=cn;
  }




  public static void SetPropertyConcept(com.progamma.IDVariant PropIdx,com.progamma.IDVariant Concept)
  {
    DOMDObj MD=GetDOMD_DOHelper();

    // The property comes from the shared static metadata, so the new Concept applies to every
    // instance; the lock is held on that property object while it is set.
    DOMDProp MPR =MD.GetProp(PropIdx.intValue());
    synchronized(MPR) {MPR.Concept=Concept.stringValue();}

  }




public com.progamma.is.WebForm Show(int OpenAs)
{
    DOMDObj MD = GetMD();

    // The form name comes from the metadata, and OnShow may replace it; an empty name returns null
    // instead of opening a form.
    com.progamma.IDVariant ClassName = new com.progamma.IDVariant(MD.FormName);

    OnShow(ClassName);

    if(ClassName.stringValue().length()>0)
        return com.progamma.is.WebForm.NewInstance((com.progamma.is.WebEntryPoint)GetMainFrm(),(com.progamma.IMDBObj)GetIMDB(), ClassName.stringValue(), OpenAs, this);

    return null;
}




  public static boolean IsMyInstance(Object obj)
  {
   return obj instanceof DOHelper;
  }


 public  static String GetClassName(boolean FullName)
  {
     // With FullName false, the package prefix is removed only when Glb.ClassWithPackage reports
     // one; for example, "IxroTor.DOHelper" becomes "DOHelper".
     return FullName ? DOHelper.class.getName():
              Glb.ClassWithPackage(DOHelper.class) ?
                    DOHelper.class.getName().substring(DOHelper.class.getPackage().getName().length()+1) :
                       DOHelper.class.getName();

  }


    public static com.progamma.IDVariant getDocumentErrorsAsString(
            IDDocument IdDocument,
            com.progamma.IDVariant separator,                      MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        java.lang.StringBuffer Stmt = new java.lang.StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        com.progamma.IDVariant I = null;
        try {
            TransCount = 0;

            com.progamma.IDVariant v_ERRORS = new com.progamma.IDVariant(0,5);

            com.progamma.Collection C = null;
            C = new com.progamma.Collection();

            // GetDocErrors fills the native collection behind C with the document's error strings.
            IdDocument.GetDocErrors(C.GetNative());

            for (I = new com.progamma.IDVariant(0, 1); I.compareTo(new com.progamma.IDVariant(C.Count()),true) < 0; I = com.progamma.IDL.Add(I, new IDVariant((long)1))) {
                v_ERRORS = SH.Concat(v_ERRORS, new com.progamma.IDVariant(C.GetString(I.intValue())), separator,  MainFrm, IMDB);
            }

            return v_ERRORS;
        } catch (java.lang.Exception _e) {
            // On any exception the error is reported through ErrObj and an empty variant is
            // returned.
            MainFrm.ErrObj.ProcError("DOHelper", "getDocumentErrorsAsString", _e);
            return new com.progamma.IDVariant();
        }
    }


    public static boolean IDDocumentsAreEqual(
            IDDocument firstIDDocument,
            IDDocument secondIDDocument,
            com.progamma.IDVariant compareCollections,
        MyWebEntryPoint MainFrm, IMDBObj IMDB) {
        java.lang.StringBuffer Stmt = new java.lang.StringBuffer();
        int TransCount = 0;
        int ReturnStatus = 0;
        com.progamma.IDVariant I = null;
        com.progamma.IDVariant J = null;
        try {
            TransCount = 0;

            // Documents of different types are unequal at once, without looking at their
            // properties.
            if (new com.progamma.IDVariant(firstIDDocument.TypeName()).compareTo(new com.progamma.IDVariant(secondIDDocument.TypeName()),true) != 0) {
                return (new com.progamma.IDVariant((long)0)).booleanValue();
            }

            com.progamma.doc.DOMDObj v_IDDS = null;
            v_IDDS = firstIDDocument.GetMD();
            // The flag is only ever set to -1 when a difference is found, and the result is its
            // negation.
            com.progamma.IDVariant v_DIFFEREFOUND = new com.progamma.IDVariant(0, 1);
            // Plain properties are 1-based, from 1 up to and including GetNumProp.
            for (I = new com.progamma.IDVariant((long)1); I.compareTo(new com.progamma.IDVariant(v_IDDS.GetNumProp()),true) <= 0; I = com.progamma.IDL.Add(I, new IDVariant((long)1))) {
                com.progamma.doc.DOMDProp v_IDPD = null;
                v_IDPD = v_IDDS.GetProp(I.intValue());
                // A trace entry naming each property is added to DTTObj as it is processed.
                MainFrm.DTTObj.Add(com.progamma.IDL.FormatMessage(new com.progamma.IDVariant("processing property |1"),new com.progamma.IDVariant(v_IDPD.UIName)).stringValue(), new IDVariant((long)999).intValue(), new IDVariant((long)2).intValue());

                com.progamma.IDVariant v_FIRSIDDOPROP = null;
                v_FIRSIDDOPROP = firstIDDocument.GetPropByIndex(I.intValue());
                com.progamma.IDVariant v_SECOIDDOPROP = null;
                v_SECOIDDOPROP = secondIDDocument.GetPropByIndex(I.intValue());

                // The first mismatch leaves this loop; the other-property loop still runs, but the
                // flag stays set.
                if (v_FIRSIDDOPROP.compareTo(v_SECOIDDOPROP,true) != 0) {
                    v_DIFFEREFOUND = new com.progamma.IDVariant((long)-1);
                    break;
                }
            }

            for (J = new com.progamma.IDVariant((long)1); J.compareTo(new com.progamma.IDVariant(v_IDDS.GetNumOtherProp()),true) <= 0; J = com.progamma.IDL.Add(J, new IDVariant((long)1))) {
                com.progamma.doc.DOMDProp v_IDPD = null;
                v_IDPD = v_IDDS.GetOtherProp(J.intValue());
                MainFrm.DTTObj.Add(com.progamma.IDL.FormatMessage(new com.progamma.IDVariant("processing other property |1"),new com.progamma.IDVariant(v_IDPD.UIName)).stringValue(), new IDVariant((long)999).intValue(), new IDVariant((long)2).intValue());

                // Other properties whose DataType equals 13 are compared as objects; all others go
                // to the Private check below.
                if (new com.progamma.IDVariant(v_IDPD.DataType).equals(new com.progamma.IDVariant((long)13),true)) {
                    com.progamma.IDVariant v_FIRSTASXML = new com.progamma.IDVariant(0,5);
                    com.progamma.IDVariant v_SECONDASXML = new com.progamma.IDVariant(0,5);
                    try {
                        com.progamma.doc.IDCollection v_COLL = null;
                        // Both values are cast to collections before the compareCollections check,
                        // so a failed cast here or an exception from SaveToXML sends control to
                        // the catch, which treats the values as documents.
                        v_COLL = (com.progamma.doc.IDCollection)firstIDDocument.GetOtherPropByIndex(J.intValue());
                        com.progamma.doc.IDCollection v_COLL1 = null;
                        v_COLL1 = (com.progamma.doc.IDCollection)secondIDDocument.GetOtherPropByIndex(J.intValue());
                        // Without compareCollections the collections are skipped, once the casts
                        // have succeeded.
                        if (!compareCollections.booleanValue()) {
                            continue;
                        }
                        // The two collections are compared by their XML text.
                        v_FIRSTASXML = new com.progamma.IDVariant(v_COLL.SaveToXML(MainFrm, new IDVariant((long)0).booleanValue()));
                        v_SECONDASXML = new com.progamma.IDVariant(v_COLL1.SaveToXML(MainFrm, new IDVariant((long)0).booleanValue()));
                    } catch (java.lang.Exception e12) {
                        com.progamma.doc.IDDocument v_DOC = null;
                        v_DOC = (com.progamma.doc.IDDocument)firstIDDocument.GetOtherPropByIndex(J.intValue());
                        com.progamma.doc.IDDocument v_DOC1 = null;
                        v_DOC1 = (com.progamma.doc.IDDocument)secondIDDocument.GetOtherPropByIndex(J.intValue());
                        com.progamma.IDVariant B = null;
                        // The nested documents are compared recursively with compareCollections
                        // off, so collections inside them are not compared.
                        B = new com.progamma.IDVariant(IxroTor.DOHelper.IDDocumentsAreEqual(v_DOC, v_DOC1, new IDVariant((long)0),  MainFrm, IMDB));
                        // The markers match only when the nested documents are equal, so the
                        // comparison below sees a difference only in that case.
                        v_FIRSTASXML = new com.progamma.IDVariant("one");
                        v_SECONDASXML = B.booleanValue() ? new com.progamma.IDVariant("one") : new com.progamma.IDVariant("different");
                    }

                    if (v_FIRSTASXML.compareTo(v_SECONDASXML,true) != 0) {
                        v_DIFFEREFOUND = new com.progamma.IDVariant((long)-1);
                        break;
                    }
                } else {
                    // Other properties that are not of DataType 13 are compared only when they are
                    // marked Private.
                    if (v_IDPD.Private ) {
                        com.progamma.IDVariant v_FIRSIDDOPROP = null;
                        v_FIRSIDDOPROP = (com.progamma.IDVariant)firstIDDocument.GetOtherPropByIndex(J.intValue());
                        com.progamma.IDVariant v_SECOIDDOPROP = null;
                        v_SECOIDDOPROP = (com.progamma.IDVariant)secondIDDocument.GetOtherPropByIndex(J.intValue());

                        if (v_FIRSIDDOPROP.compareTo(v_SECOIDDOPROP,true) != 0) {
                            v_DIFFEREFOUND = new com.progamma.IDVariant((long)-1);
                            break;
                        }
                    }
                }
            }

            // Returns true only if no comparison set the difference flag.
            return !v_DIFFEREFOUND.booleanValue();
        } catch (java.lang.Exception _e) {
            // Any exception is reported through ErrObj and the documents are treated as unequal.
            MainFrm.ErrObj.ProcError("DOHelper", "IDDocumentsAreEqual", _e);
            return false;
        }
    }
}
