/*
 * Stand-in for the In.de runtime's com.progamma.doc.MDOInit (the runtime is served by no registry):
 * document initialization, new document IDs, and validation of a document against its metadata
 * (MaxLength of texts, Domain, Nullable).
 */
package com.progamma.doc;

import com.progamma.IDVariant;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MDOInit
{
  public static void Init(IDDocument doc) throws Exception { doc.OnInit(); }

  public static IDVariant GetNewDocID() { return new IDVariant(UUID.randomUUID().toString().replace("-", "").toUpperCase()); }

  public static void InternalValidate(IDDocument doc, int Reason, IDVariant bError)
  {
    DOMDObj MD = doc.GetMD();
    for (int i = 1; i <= MD.GetNumProp(); i++)
    {
      DOMDProp p = MD.GetProp(i);
      IDVariant v = doc.GetPropByIndex(i);
      String err = null;
      if (v.equals(new IDVariant(), true))
      {
        if (!p.Nullable) err = p.UIName + ": a value is required";
      }
      else if ((p.DataType == 5 || p.DataType == 9) && p.MaxLength > 0 && v.stringValue().length() > p.MaxLength)
        err = p.UIName + ": the value is longer than " + p.MaxLength + " characters";
      else if (p.Domain.length() > 0 && !DomainValues(p.Domain).contains(v.stringValue()))
        err = p.UIName + ": the value " + v.stringValue() + " is not in the list of values";
      if (err != null)
      {
        doc.DocErrors.add(err);
        bError.set(new IDVariant(-1L));
      }
    }
  }

  // a domain is "name","value","name","value",...
  private static ArrayList<String> DomainValues(String Domain)
  {
    ArrayList<String> values = new ArrayList<String>();
    Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(Domain);
    for (int i = 0; m.find(); i++)
      if (i % 2 == 1) values.add(m.group(1));
    return values;
  }
}
