/*
 * Stand-in for the In.de runtime's com.progamma.IDVariant (the runtime is served by no registry):
 * a value that is null, integer, float, date/time or text, with only the members the component calls.
 */
package com.progamma;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class IDVariant
{
  Object Value; // null, Long, Double, LocalDateTime or String

  public IDVariant() {}
  public IDVariant(String v) { Value = v; }
  public IDVariant(long v) { Value = v; }
  public IDVariant(double v) { Value = v; }
  public IDVariant(boolean v) { Value = v ? -1L : 0L; }
  public IDVariant(IDVariant v) { if (v != null) Value = v.Value; }
  public IDVariant(java.util.Date v) { Value = LocalDateTime.ofInstant(v.toInstant(), ZoneId.systemDefault()); }
  IDVariant(LocalDateTime v) { Value = v; }

  // a value of the given type: 1 integer, 2 float, 3 date (days after 1899-12-30), 5 text (0 is "")
  public IDVariant(int v, int Type)
  {
    if (Type == 2) Value = (double) v;
    else if (Type == 3) Value = LocalDateTime.of(1899, 12, 30, 0, 0).plusDays(v);
    else if (Type == 5) Value = v == 0 ? "" : String.valueOf(v);
    else Value = (long) v;
  }

  // the value converted to the given type (1 integer); other types keep the value
  public IDVariant(IDVariant v, int Type)
  {
    Value = (v.Value != null && Type == 1) ? (Object) v.longValue() : v.Value;
  }

  public static IDVariant convertObject(Object o)
  {
    if (o instanceof Long || o instanceof Integer) return new IDVariant(((Number) o).longValue());
    if (o instanceof Number) return new IDVariant(((Number) o).doubleValue());
    return o == null ? new IDVariant() : new IDVariant(o.toString());
  }

  boolean isNumber() { return Value instanceof Long || Value instanceof Double; }
  boolean isText() { return Value instanceof String; }

  long longValue()
  {
    if (Value instanceof Long) return (Long) Value;
    return (long) doubleValue();
  }

  double doubleValue()
  {
    if (Value instanceof Number) return ((Number) Value).doubleValue();
    if (Value instanceof String)
    {
      try { return Double.parseDouble(((String) Value).trim()); }
      catch (NumberFormatException e) { return 0; }
    }
    return 0;
  }

  public int intValue() { return (int) longValue(); }
  public boolean booleanValue() { return doubleValue() != 0; }

  public String stringValue()
  {
    if (Value == null) return "";
    if (Value instanceof Double) return BigDecimal.valueOf((Double) Value).stripTrailingZeros().toPlainString();
    if (Value instanceof LocalDateTime) return IDL.Format(this, new IDVariant("yyyy-mm-dd hh:nn:ss"), null).stringValue();
    return Value.toString();
  }

  public String toString() { return stringValue(); }

  public void set(IDVariant v) { Value = v.Value; }

  // null is below any value; numbers, dates and texts compare by value
  public int compareTo(IDVariant v, boolean CaseSensitive)
  {
    if (Value == null || v.Value == null) return Value == null ? (v.Value == null ? 0 : -1) : 1;
    int r;
    if (isNumber() && v.isNumber()) r = Double.compare(doubleValue(), v.doubleValue());
    else if (Value instanceof LocalDateTime && v.Value instanceof LocalDateTime) r = ((LocalDateTime) Value).compareTo((LocalDateTime) v.Value);
    else r = CaseSensitive ? stringValue().compareTo(v.stringValue()) : stringValue().compareToIgnoreCase(v.stringValue());
    return Integer.signum(r);
  }

  public boolean equals(IDVariant v, boolean CaseSensitive) { return compareTo(v, CaseSensitive) == 0; }
}
