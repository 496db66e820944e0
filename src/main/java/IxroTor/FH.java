/*
 * Creates or empties a text file and appends lines to it in a chosen charset, as a framework
 * document object. Create turns backslashes into slashes, makes any missing parent folders and
 * writes an empty file. It then keeps the File and Charset that each addLine uses, and addLine
 * opens the file in append mode for every line. The metadata is built once and shared by every
 * instance.
 */
package IxroTor;

import com.progamma.IDVariant;
import com.progamma.IMDBObj;
import com.progamma.doc.DOMDObj;
import com.progamma.doc.IOTConnector;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

// File Handler: a text file that lines are appended to; a \ in its path is a separator, as /
public class FH extends com.progamma.doc.IDDocument
{
  private MyWebEntryPoint MainFrm;
  private IMDBObj IMDB;
  private File FILE = null;
  private Charset ENCODING = null;

  public FH()
  {
  }

  public FH(MyWebEntryPoint w, IMDBObj imdb)
  {
    if (w != null) SetMainFrm(w, imdb);
  }

  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    // The frame is set only the first time; later calls keep the first frame but always replace
    // IMDB.
    if (MainFrm == null) MainFrm = (MyWebEntryPoint) mainfrm;
    IMDB = (IMDBObj) imdb;
    super.SetMainFrm(mainfrm, imdb);
  }

  private static DOMDObj MDOFH = null;

  /**
   * Synchronized so that concurrent first calls build a single shared object, which declares no
   * properties or collections.
   */
  public static synchronized DOMDObj GetDOMD_FH()
  {
    if (MDOFH != null) return MDOFH;
    MDOFH = new DOMDObj();
    MDOFH.ObjTag = "FH";
    MDOFH.UIName = "File Handler";
    MDOFH.SetNumProp(0);
    MDOFH.SetNumOtherProp(0);
    MDOFH.SetNumColl(0);
    return MDOFH;
  }

  public DOMDObj GetMD()
  {
    DOMDObj md = GetDOMD_FH();
    // The shared metadata object is initialised against this instance's frame on every call.
    IOTConnector.InitMetadata(MainFrm, md);
    return md;
  }

  // creates the file empty, with its missing folders; "" encoding is UTF-8
  public static FH Create(IDVariant path, IDVariant encoding, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      FH v_FH = new FH(MainFrm, IMDB);
      v_FH.FILE = new File(path.stringValue().replace('\\', '/'));
      // An unknown charset name makes forName throw, which ends in the catch block and a null
      // result.
      v_FH.ENCODING = Charset.forName(encoding.stringValue().length() > 0 ? encoding.stringValue() : "UTF-8");
      if (v_FH.FILE.getParentFile() != null) v_FH.FILE.getParentFile().mkdirs();
      // Writing zero bytes creates the file or truncates an existing one, so every Create starts
      // from an empty file.
      Files.write(v_FH.FILE.toPath(), new byte[0]);
      return v_FH;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("FH", "Create", _e);
    }
    return null;
  }

  // appends the line and a line break
  public int addLine(IDVariant line)
  {
    try
    {
      // CREATE recreates the file if it was removed after Create. An instance made with the
      // no-argument constructor has no FILE, so the call fails and returns -1.
      Files.write(FILE.toPath(), (line.stringValue() + "\n").getBytes(ENCODING), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
      return 0;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("FH", "addLine", _e);
    }
    return -1;
  }
}
