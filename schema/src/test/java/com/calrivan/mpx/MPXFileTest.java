/*
 * Writes small MPX files to a temporary folder, reads them back through MPXFile and checks names,
 * dates, durations and the outline tree against values worked out by hand. The tests vary the
 * delimiter and the settings of records 10, 11 and 12, so the same task fields are parsed under
 * different separators, date orders and clocks; the last test expects bad input to end in
 * IOException.
 */
package com.calrivan.mpx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MPXFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String... lines) throws IOException {
        File file = folder.newFile();
        // Lines are joined with CRLF and encoded as Windows-1252, the charset the reader decodes
        // with, so names with characters beyond ASCII survive the round trip.
        Files.write(file.toPath(), String.join("\r\n", lines).getBytes(Charset.forName("windows-1252")));
        return file;
    }

    private static Date date(int year, int month, int day, int hour, int minute) {
        // Months are 1-based here and shifted for Calendar; both this and the parser use the
        // default time zone, so equal fields give equal Dates.
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    private static double minutes(Task task) {
        return task.getDuration().convertUnits(MPXDuration.MINUTES).getDuration();
    }

    @Test
    public void semicolonFileWithDayMonthYearDatesAndDecimalCommas() throws IOException {
        // Record 10 must come before record 11, because its last field makes the comma the decimal
        // separator, so 7,5 and 37,5 read as 450 working minutes a day and 2250 a week; record 12
        // gives day/month/year with '.' and a 24-hour clock.
        List<Task> tasks = new MPXFile(write(
                "MPX;Microsoft Project for Windows;4.0;ANSI",
                "10;\u20ac;0;2;.;,",
                "11;2;0;1;7,5;37,5;\u20ac10,00/h;\u20ac15,00/h;1;0",
                "12;1;1;480;.;:;;;20;0",
                "61;1;40;50;51",
                "70;\"Pr\u00fcfung; Abnahme\";1,5d;21.01.2003 08:00;22.01.2003 14:30",
                "70;Weeks;2w;21.01.2003;21.01.2003",
                "70;Hours;3h;21.01.2003;21.01.2003",
                "70;Minutes;45m;21.01.2003;21.01.2003",
                "70;Elapsed days;1,5ed;21.01.2003;21.01.2003",
                "70;Elapsed hours;3eh;21.01.2003;21.01.2003",
                "70;Elapsed weeks;1ew;21.01.2003;21.01.2003")).getChildTasks();
        assertEquals(7, tasks.size());
        Task first = tasks.get(0);
        assertEquals("Pr\u00fcfung; Abnahme", first.getName());
        assertEquals(date(2003, 1, 21, 8, 0), first.getStart());
        assertEquals(date(2003, 1, 22, 14, 30), first.getFinish());
        assertEquals(date(2003, 1, 21, 0, 0), tasks.get(1).getStart());
        // working days and weeks count record 11's hours; elapsed time runs around the clock
        double[] expected = {1.5 * 450, 2 * 2250, 180, 45, 1.5 * 1440, 180, 7 * 1440};
        // Traced: 1,5d is 1.5 × 450 = 675, 2w is 2 × 2250 = 4500, 1,5ed is 1.5 × 1440 = 2160 and
        // 1ew is 10080, while hours and minutes do not depend on the day, so 3h and 3eh both give
        // 180.
        for (int i = 0; i < expected.length; i++) {
            assertEquals(tasks.get(i).getName(), expected[i], minutes(tasks.get(i)), 1e-9);
        }
        // 675 minutes over 60 gives 11.25 hours.
        assertEquals(11.25, first.getDuration().convertUnits(MPXDuration.HOURS).getDuration(), 1e-9);
    }

    @Test
    public void commaFileWithTwelveHourTimesAndTheFilesTexts() throws IOException {
        // Record 12 sets month/day/year, a 12-hour clock (field 2 is 0) and the file's own AM and
        // PM texts; record 61 puts the duration last.
        List<Task> tasks = new MPXFile(write(
                "MPX,Microsoft Project for Windows,4.0,ANSI",
                "12,0,0,480,/,:,vm,nm,0,0",
                "61,1,50,51,40",
                "70,\"Plan, then build\",1/31/09 12:30nm,2/1/09 1:15 nm,1d",
                "70,Night,2/1/09 12:05vm,2/1/09 11:59 VM,8h")).getChildTasks();
        assertEquals("Plan, then build", tasks.get(0).getName());
        // 12:30 with the PM text stays 12:30 because the hour is taken mod 12 before 12 is added,
        // and the two-digit year 09 becomes 2009.
        assertEquals(date(2009, 1, 31, 12, 30), tasks.get(0).getStart());
        assertEquals(date(2009, 2, 1, 13, 15), tasks.get(0).getFinish());
        // 12:05 with the AM text becomes 00:05, and the uppercase text in the finish still matches
        // because the suffix test ignores case.
        assertEquals(date(2009, 2, 1, 0, 5), tasks.get(1).getStart());
        assertEquals(date(2009, 2, 1, 11, 59), tasks.get(1).getFinish());
        // without record 11 a working day has 8 hours
        assertEquals(480, minutes(tasks.get(0)), 1e-9);
    }

    @Test
    public void yearMonthDayDatesAndDefaultsWithoutRecord12() throws IOException {
        Task ymd = new MPXFile(write("MPX,SugarCRM,4.5.1,ANSI", "12,2,1,480,-,:,am,pm,20,20",
                "61,1,50", "70,A,2006-09-12")).getChildTasks().get(0);
        assertEquals(date(2006, 9, 12, 0, 0), ymd.getStart());
        // With no record 12 the defaults apply, month/day/year with AM and PM, so 4:00 PM is
        // 16:00.
        Task mdy = new MPXFile(write("MPX,X,4.0,ANSI", "61,1,50", "70,A,9/12/2006 4:00 PM"))
                .getChildTasks().get(0);
        assertEquals(date(2006, 9, 12, 16, 0), mdy.getStart());
    }

    @Test
    public void outlineFromLevelsAndRecordOrder() throws IOException {
        // Record 0 is skipped. C at level 4 sits under B at level 2, so a level may be skipped; D
        // pops C and B and lands under A; F's empty level keeps the default 1, so it closes E and
        // becomes a third top-level task.
        List<Task> top = new MPXFile(write(
                "MPX,X,4.0,ANSI",
                "0,a comment",
                "61,1,3,81",
                "70,A,1,No",
                "70,B,2,No",
                "70,C,4,No",
                "70,D,2,Yes",
                "70,E,1,No",
                "70,F,,No")).getChildTasks();
        assertEquals(3, top.size());
        Task a = top.get(0);
        assertEquals("A", a.getName());
        assertEquals(2, a.getChildTasks().size());
        Task b = a.getChildTasks().get(0);
        assertEquals("C", b.getChildTasks().get(0).getName());
        Task d = a.getChildTasks().get(1);
        assertEquals("D", d.getName());
        assertTrue(d.getMilestoneValue());
        assertFalse(b.getMilestoneValue());
        assertEquals("E", top.get(1).getName());
        assertEquals("F", top.get(2).getName());
        assertTrue(top.get(2).getChildTasks().isEmpty());
    }

    @Test
    public void refusesWhatIsNotMpx() throws IOException {
        // Each case fails on its own path: a first line without MPX, a task before record 61, the
        // unknown unit x, and month 13, which the non-lenient calendar rejects and the reader
        // wraps in IOException.
        String[][] files = {
            {"<?xml version=\"1.0\"?>", "<Project/>"},
            {"MPX,X,4.0,ANSI", "70,A,1"},
            {"MPX,X,4.0,ANSI", "61,1,40", "70,A,3x"},
            {"MPX,X,4.0,ANSI", "61,1,50", "70,A,13/31/2009"},
        };
        for (String[] lines : files) {
            try {
                new MPXFile(write(lines));
                fail("read " + String.join("|", lines));
            } catch (IOException expected) {
            }
        }
        try {
            new MPXFile(new File(folder.getRoot(), "missing.mpx").getPath());
            fail("read a missing file");
        } catch (IOException expected) {
        }
    }
}
