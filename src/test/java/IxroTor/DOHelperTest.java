/*
 * Exercises two DOHelper functions on small documents: a document's validation errors joined into
 * one string, and document equality compared on properties, with an option to include child
 * collections. The file helper builds a log file reference whose path is '/logs/' plus its name
 * and whose date is today, so two calls with one name give documents with equal properties.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDL;
import com.progamma.IDVariant;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DOHelperTest
{
  MyWebEntryPoint app = new MyWebEntryPoint();

  LogFileReference file(String name)
  {
    return LogFileReference.create(new IDVariant(name), new IDVariant("/logs/" + name), IDL.Today(), app, app.IMDB);
  }

  String errors(com.progamma.doc.IDDocument doc)
  {
    return DOHelper.getDocumentErrorsAsString(doc, new IDVariant(" | "), app, app.IMDB).stringValue();
  }

  @Test
  void documentErrorsAreJoinedWithTheSeparator()
  {
    assertEquals("", errors(file("app.txt")));
    // A 60-character file name exceeds the 50-character limit of Filename, giving a single message
    // and no separator.
    assertEquals("Filename: the value is longer than 50 characters", errors(file("x".repeat(60))));

    MemoryLogItem item = MemoryLogItem.create(new IDVariant("y".repeat(1001)), new IDVariant(1L), new IDVariant(7L), app, app.IMDB);
    // Both errors are joined by ' | ': 1001 characters break Text's limit of 1000, and type 7 is
    // outside the value list, which accepts 2, as the assignment below shows.
    assertEquals("Text: the value is longer than 1000 characters | Type: the value 7 is not in the list of values", errors(item));
    item.setTYPE(new IDVariant(2L));
    item.setTEXT(new IDVariant("ok"));
    // Fixing both properties empties the message, so the errors reflect the document's current
    // values.
    assertEquals("", errors(item));
  }

  @Test
  void documentsAreEqualByPropertiesAndOptionallyCollections(@TempDir Path folder)
  {
    assertTrue(DOHelper.IDDocumentsAreEqual(file("a.txt"), file("a.txt"), new IDVariant(0L), app, app.IMDB));
    assertFalse(DOHelper.IDDocumentsAreEqual(file("a.txt"), file("b.txt"), new IDVariant(0L), app, app.IMDB));
    // A log file reference and a stop watch compare unequal.
    assertFalse(DOHelper.IDDocumentsAreEqual(file("a.txt"), StopWatch.create(app, app.IMDB), new IDVariant(0L), app, app.IMDB));

    // ICAL.create writes under RealPath, so RealPath must point at the temporary folder first.
    app.RealPath = folder.toString();
    ICAL one = ICAL.create(new IDVariant("cal"), new IDVariant("Team"), app, app.IMDB);
    ICAL two = ICAL.create(new IDVariant("cal"), new IDVariant("Team"), app, app.IMDB);
    one.AddEvent(new IDVariant("Review"), new IDVariant(""), IDL.Today(), IDL.Today(), new IDVariant(""), new IDVariant(""));
    two.AddEvent(new IDVariant("Retro"), new IDVariant(""), IDL.Today(), IDL.Today(), new IDVariant(""), new IDVariant(""));
    // With option 0 the differing events are ignored because only properties count. With -1 the
    // event collections are compared too, so the result is false.
    assertTrue(DOHelper.IDDocumentsAreEqual(one, two, new IDVariant(0L), app, app.IMDB));
    assertFalse(DOHelper.IDDocumentsAreEqual(one, two, new IDVariant(-1L), app, app.IMDB));
    // Changing one property makes the calendars unequal even with collections ignored.
    two.setCalendarName(new IDVariant("Other"));
    assertFalse(DOHelper.IDDocumentsAreEqual(one, two, new IDVariant(0L), app, app.IMDB));
  }
}
