/*
 * Builds a calendar with two events and checks the iCalendar text it generates, line by line. It
 * then checks that export writes that text to a file named after the calendar under CalendarExport
 * in RealPath and returns the file's address under AppUrl.
 */
package IxroTor;

import static org.junit.jupiter.api.Assertions.*;

import com.progamma.IDVariant;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IcalTest
{
  @TempDir
  Path folder;

  @Test
  void exportWritesTheCalendarAndReturnsItsUrl() throws Exception
  {
    MyWebEntryPoint app = Host.start(folder);
    app.AppUrl = "http://localhost:8080/app/";
    ICAL cal = ICAL.create(new IDVariant("My Calendar"), new IDVariant("Team"), app, app.IMDB);
    // Creation alone makes the export folder.
    assertTrue(Files.isDirectory(folder.resolve("CalendarExport")));
    cal.AddEvent(new IDVariant("Review"), new IDVariant("Sprint review"), Host.date(LocalDate.of(2026, 12, 11)), Host.date(LocalDate.of(2026, 12, 12)), new IDVariant("Room 1"), new IDVariant("1"));
    cal.AddEvent(new IDVariant("Retro"), new IDVariant(""), Host.date(LocalDate.of(2026, 12, 14)), Host.date(LocalDate.of(2026, 12, 15)), new IDVariant("Room 2"), new IDVariant("2"));

    String code = cal.generateIcalCode().stringValue();
    // The generated lines are separated by CRLF.
    List<String> lines = List.of(code.split("\r\n"));
    // The header uses the second create argument as X-WR-CALNAME, while the first names the
    // exported file.
    assertEquals(List.of("BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//EXAMPLECORP//IT", "CALSCALE:GREGORIAN", "METHOD:PUBLISH", "X-WR-CALNAME:Team", "X-WR-TIMEZONE:Europe/Rome", "BEGIN:VEVENT"), lines.subList(0, 8));
    // DTSTAMP depends on the generation time, so only its shape is checked: eight date digits, T,
    // six time digits.
    assertTrue(lines.get(8).matches("DTSTAMP:\\d{8}T\\d{6}"), lines.get(8));
    // Each date is written as its day followed by T000000. The summary carries a language
    // parameter, and the description follows it.
    assertEquals(List.of("DTSTART:20261211T000000", "DTEND:20261212T000000", "SUMMARY;LANGUAGE=it-IT:Review", "DESCRIPTION:Sprint review"), lines.subList(9, 13));
    assertTrue(lines.contains("DTSTART:20261214T000000"));
    assertEquals(2, lines.stream().filter("END:VEVENT"::equals).count());
    assertEquals("END:VCALENDAR", lines.get(lines.size() - 1));

    // The space is dropped from the calendar name in the file name, so 'My Calendar' gives
    // MyCalendar.ical, placed after AppUrl and the folder.
    assertEquals("http://localhost:8080/app/CalendarExport/MyCalendar.ical", cal.export().stringValue());
    // The file holds the code followed by one trailing newline.
    assertEquals(code + "\n", Files.readString(folder.resolve("CalendarExport/MyCalendar.ical")));
    cal.export();
    // A second export overwrites the file instead of appending, so the content is unchanged.
    assertEquals(code + "\n", Files.readString(folder.resolve("CalendarExport/MyCalendar.ical")));
  }
}
