package IxroTor;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.IMDBObj;

// String helpers
public class SH
{
  // base and part joined by separator, which stands only between two non-empty parts
  public static IDVariant Concat(IDVariant base, IDVariant part, IDVariant separator, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      IDVariant v_RESULT = new IDVariant(base);
      if (v_RESULT.stringValue().length() > 0 && part.stringValue().length() > 0)
      {
        v_RESULT = IDL.Add(v_RESULT, separator);
      }
      v_RESULT = IDL.Add(v_RESULT, part);
      return v_RESULT;
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("SH", "Concat", _e);
    }
    return new IDVariant();
  }

  // the text before the n-th delimiter, or all of it when there are fewer
  public static IDVariant LeftUpToDelimiter(IDVariant text, IDVariant delimiter, IDVariant n, MyWebEntryPoint MainFrm, IMDBObj IMDB)
  {
    try
    {
      String v_TEXT = text.stringValue();
      int v_POS = -1;
      for (int i = 0; i < n.intValue(); i++)
      {
        v_POS = v_TEXT.indexOf(delimiter.stringValue(), v_POS + 1);
        if (v_POS < 0) return new IDVariant(v_TEXT);
      }
      return new IDVariant(v_TEXT.substring(0, v_POS));
    }
    catch (Exception _e)
    {
      MainFrm.ErrObj.ProcError("SH", "LeftUpToDelimiter", _e);
    }
    return new IDVariant();
  }
}
