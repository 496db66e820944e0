/*
 * Checks UIAutomation on a panel of log file references. mapUIField ties panel column 4 to the
 * file name property, and alignClickCoordinates records the clicked row and column. filterByValue,
 * applyValue and removeFilters then act on the property mapped to that column. Filtering moves
 * non-matching rows out of the panel into a collection held by the automation object, and
 * removeFilters appends them back after the remaining rows.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDL;
import com.progamma.IDVariant;
import com.progamma.doc.IDCollection;
import com.progamma.is.IDPanel;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

// A panel of log file references; its column 4 shows the file name (property 1)
class UIAutomationTest
{
  MyWebEntryPoint app = new MyWebEntryPoint();
  IDPanel panel = new IDPanel();

  List<String> rows(IDCollection c)
  {
    List<String> l = new ArrayList<String>();
    for (Object d : c.GetLoopCollection()) l.add(((LogFileReference) d).getFILENAME().stringValue());
    return l;
  }

  UIAutomation automation(String... names)
  {
    // Each reference uses the name as both file name and path.
    for (String n : names) panel.pCollection().Add(LogFileReference.create(new IDVariant(n), new IDVariant(n), IDL.Today(), app, app.IMDB));
    UIAutomation ui = UIAutomation.Create(panel, app, app.IMDB);
    ui.mapUIField(new IDVariant(4L), new IDVariant((long) LogFileReference.LOGFILEREFER_FILENAME));
    return ui;
  }

  @Test
  void filtersRestoresAndAppliesOnTheClickedColumn()
  {
    UIAutomation ui = automation("a", "b", "a");
    ui.alignClickCoordinates(new IDVariant(2L), new IDVariant(4L));
    assertEquals(2, ui.getRow().intValue());
    assertEquals(4, ui.getColumn().intValue());

    ui.filterByValue(new IDVariant("a"));
    assertEquals(List.of("a", "a"), rows(panel.pCollection()));
    // Rows filtered out are held in the automation object's other property 5.
    assertEquals(List.of("b"), rows((IDCollection) ui.GetOtherPropByIndex(5)));

    ui.applyValue(new IDVariant("z"));
    // applyValue writes the value to the mapped property of every row still in the panel.
    assertEquals(List.of("z", "z"), rows(panel.pCollection()));

    ui.removeFilters();
    // Filtered rows come back at the end, so the changed rows come first and then b.
    assertEquals(List.of("z", "z", "b"), rows(panel.pCollection()));
  }

  @Test
  void anUnmappedColumnChangesNothing()
  {
    UIAutomation ui = automation("a", "b");
    // Column 7 has no mapping, so filtering and applying leave the rows untouched.
    ui.alignClickCoordinates(new IDVariant(1L), new IDVariant(7L));
    ui.filterByValue(new IDVariant("a"));
    ui.applyValue(new IDVariant("z"));
    assertEquals(List.of("a", "b"), rows(panel.pCollection()));
  }
}
