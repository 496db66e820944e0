/*
 * Stand-in for the In.de runtime's com.progamma.IDL (the runtime is served by no registry):
 * the IDL functions on IDVariant values that the component calls.
 */
package com.progamma;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public class IDL
{
  // text joins, numbers add
  public static IDVariant Add(IDVariant a, IDVariant b)
  {
    if (a.isText() || b.isText()) return new IDVariant(a.stringValue() + b.stringValue());
    if (a.Value == null && b.Value == null) return new IDVariant();
    if (a.Value instanceof Double || b.Value instanceof Double) return new IDVariant(a.doubleValue() + b.doubleValue());
    return new IDVariant(a.longValue() + b.longValue());
  }

  public static IDVariant Sub(IDVariant a, IDVariant b)
  {
    if (a.Value == null && b.Value == null) return new IDVariant();
    if (a.Value instanceof Double || b.Value instanceof Double) return new IDVariant(a.doubleValue() - b.doubleValue());
    return new IDVariant(a.longValue() - b.longValue());
  }

  // replaces |1 .. |5 with the parameters
  public static IDVariant FormatMessage(IDVariant Message, IDVariant... Params)
  {
    String m = Message.stringValue();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m.length(); i++)
    {
      char c = m.charAt(i);
      int n = (c == '|' && i + 1 < m.length()) ? m.charAt(i + 1) - '0' : 0;
      if (n >= 1 && n <= Params.length)
      {
        sb.append(Params[n - 1].stringValue());
        i++;
      }
      else sb.append(c);
    }
    return new IDVariant(sb.toString());
  }

  public static IDVariant ToDate(IDVariant Year, IDVariant Month, IDVariant Day)
  {
    return new IDVariant(LocalDateTime.of(Year.intValue(), Month.intValue(), Day.intValue(), 0, 0));
  }

  public static IDVariant Today() { return new IDVariant(LocalDate.now().atStartOfDay()); }
  public static IDVariant Now() { return new IDVariant(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS)); }
  public static IDVariant ToFloat(IDVariant v) { return new IDVariant(v.doubleValue()); }
  public static IDVariant CHR(IDVariant Code) { return new IDVariant(String.valueOf((char) Code.intValue())); }
  public static IDVariant Left(IDVariant s, IDVariant n)
  {
    String t = s.stringValue();
    return new IDVariant(t.substring(0, Math.min(t.length(), Math.max(0, n.intValue()))));
  }

  public static IDVariant Replace(IDVariant s, IDVariant Find, IDVariant With)
  {
    return new IDVariant(s.stringValue().replace(Find.stringValue(), With.stringValue()));
  }

  // yyyy-MM-ddTHH:mm:ss
  public static IDVariant DateToISOString(IDVariant d)
  {
    return Format(d, new IDVariant("yyyy-mm-ddThh:nn:ss"), null);
  }

  // dates with a VB-style mask: yyyy, mm (month), dd, hh, nn (minutes), ss
  public static IDVariant Format(IDVariant v, IDVariant Mask, IWebEntryPoint MainFrm)
  {
    if (!(v.Value instanceof LocalDateTime)) return new IDVariant(v.stringValue());
    LocalDateTime d = (LocalDateTime) v.Value;
    String m = Mask.stringValue();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < m.length(); i++)
    {
      if (m.startsWith("yyyy", i)) { sb.append(String.format("%04d", d.getYear())); i += 3; continue; }
      int n = m.startsWith("mm", i) ? d.getMonthValue() : m.startsWith("dd", i) ? d.getDayOfMonth()
            : m.startsWith("hh", i) ? d.getHour() : m.startsWith("nn", i) ? d.getMinute()
            : m.startsWith("ss", i) ? d.getSecond() : -1;
      if (n >= 0) { sb.append(String.format("%02d", n)); i++; }
      else sb.append(m.charAt(i));
    }
    return new IDVariant(sb.toString());
  }
}
