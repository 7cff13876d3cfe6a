package com.calrivan.mpx;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An MPX (Microsoft Project exchange) file, read into its outline of tasks. The first line is
 * "MPX" followed by the delimiter; after it every line is a record whose first field is its
 * number. Records 10, 11 and 12 give the number, duration and date settings, record 61 the field
 * numbers of the task columns, and each record 70 one task. Other records are skipped.
 */
public class MPXFile {

    // task field numbers
    static final int NAME = 1;
    static final int OUTLINE_LEVEL = 3;
    static final int DURATION = 40;
    static final int START = 50;
    static final int FINISH = 51;
    static final int MILESTONE = 81;

    private final List<Task> childTasks = new ArrayList<Task>();

    // settings of records 10, 11 and 12; these defaults hold for a file that lacks them
    private char delimiter;
    private String decimalSeparator = ".";
    private String thousandsSeparator = "";
    private int defaultDurationUnits = MPXDuration.DAYS;
    private double minutesPerDay = 8 * 60;
    private double minutesPerWeek = 40 * 60;
    private int dateOrder = 0; // 0 month/day/year, 1 day/month/year, 2 year/month/day
    private boolean twelveHour = true;
    private String dateSeparator = "/";
    private String timeSeparator = ":";
    private String amText = "AM";
    private String pmText = "PM";
    private int[] taskColumns = null;

    public MPXFile(String fileName) throws IOException {
        this(new File(fileName));
    }

    /**
     * Reads the file as Windows-1252 ("ANSI").
     *
     * @throws IOException if the file cannot be read or is not a valid MPX file
     */
    public MPXFile(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("windows-1252"));
        String[] lines = text.split("\r\n|\r|\n");
        if (lines[0].length() < 4 || !lines[0].startsWith("MPX")) {
            throw new IOException("Not an MPX file: " + file);
        }
        delimiter = lines[0].charAt(3);
        // the latest task of each outline level above the current one
        List<Task> outline = new ArrayList<Task>();
        for (int i = 1; i < lines.length; i++) {
            List<String> fields = split(lines[i]);
            try {
                readRecord(fields, outline);
            } catch (RuntimeException e) {
                throw new IOException("Line " + (i + 1) + " of " + file + ": " + e.getMessage(), e);
            }
        }
    }

    /**
     * @return the top-level tasks, in file order
     */
    public List<Task> getChildTasks() {
        return childTasks;
    }

    private void readRecord(List<String> fields, List<Task> outline) throws IOException {
        String record = fields.get(0).trim();
        if (record.equals("10")) {
            thousandsSeparator = field(fields, 4);
            if (field(fields, 5).length() > 0) {
                decimalSeparator = field(fields, 5);
            }
        } else if (record.equals("11")) {
            if (field(fields, 1).length() > 0) {
                defaultDurationUnits = Integer.parseInt(field(fields, 1).trim());
            }
            if (field(fields, 4).length() > 0) {
                minutesPerDay = parseNumber(field(fields, 4)) * 60;
            }
            if (field(fields, 5).length() > 0) {
                minutesPerWeek = parseNumber(field(fields, 5)) * 60;
            }
        } else if (record.equals("12")) {
            dateOrder = Integer.parseInt(field(fields, 1).trim());
            twelveHour = field(fields, 2).trim().equals("0");
            dateSeparator = field(fields, 4);
            timeSeparator = field(fields, 5);
            amText = field(fields, 6).trim();
            pmText = field(fields, 7).trim();
        } else if (record.equals("61")) {
            taskColumns = new int[fields.size() - 1];
            for (int i = 0; i < taskColumns.length; i++) {
                taskColumns[i] = Integer.parseInt(fields.get(i + 1).trim());
            }
        } else if (record.equals("70")) {
            Task task = readTask(fields);
            // a task is a child of the nearest earlier task with a lower outline level
            while (!outline.isEmpty()
                    && outline.get(outline.size() - 1).outlineLevel >= task.outlineLevel) {
                outline.remove(outline.size() - 1);
            }
            if (outline.isEmpty()) {
                childTasks.add(task);
            } else {
                outline.get(outline.size() - 1).childTasks.add(task);
            }
            outline.add(task);
        }
    }

    private Task readTask(List<String> fields) throws IOException {
        if (taskColumns == null) {
            throw new IOException("task record before the task field numbers (record 61)");
        }
        Task task = new Task();
        for (int i = 0; i < taskColumns.length; i++) {
            String value = field(fields, i + 1);
            if (value.trim().length() == 0) {
                continue;
            }
            switch (taskColumns[i]) {
                case NAME: task.name = value; break;
                case OUTLINE_LEVEL: task.outlineLevel = Integer.parseInt(value.trim()); break;
                case DURATION: task.duration = parseDuration(value); break;
                case START: task.start = parseDate(value); break;
                case FINISH: task.finish = parseDate(value); break;
                case MILESTONE: task.milestone = value.trim().equalsIgnoreCase("Yes"); break;
                default: break;
            }
        }
        if (task.duration == null) {
            task.duration = new MPXDuration(0, defaultDurationUnits, minutesPerDay, minutesPerWeek);
        }
        return task;
    }

    /**
     * A number and a unit (m, h, d or w; a leading e for elapsed time), like "10,5d" where ',' is
     * the decimal separator. A trailing '?' (estimated) is dropped, and a number without a unit
     * counts in the default duration units of record 11.
     */
    private MPXDuration parseDuration(String value) throws IOException {
        String v = value.trim();
        if (v.endsWith("?")) {
            v = v.substring(0, v.length() - 1);
        }
        int u = v.length();
        while (u > 0 && Character.isLetter(v.charAt(u - 1))) {
            u--;
        }
        String unit = v.substring(u).toLowerCase();
        boolean elapsed = unit.length() == 2 && unit.charAt(0) == 'e';
        if (elapsed) {
            unit = unit.substring(1);
        }
        int units = defaultDurationUnits;
        if (unit.length() > 0) {
            units = (unit.length() == 1) ? "mhdw".indexOf(unit.charAt(0)) : -1;
        }
        if (units < 0) {
            throw new IOException("unknown duration unit: " + value);
        }
        double amount = parseNumber(v.substring(0, u));
        // elapsed time runs around the clock: 24-hour days and 7-day weeks
        return elapsed ? new MPXDuration(amount, units, 24 * 60, 7 * 24 * 60)
                       : new MPXDuration(amount, units, minutesPerDay, minutesPerWeek);
    }

    private double parseNumber(String value) {
        String v = value.trim();
        if (thousandsSeparator.length() > 0 && !thousandsSeparator.equals(decimalSeparator)) {
            v = v.replace(thousandsSeparator, "");
        }
        return Double.parseDouble(v.replace(decimalSeparator, "."));
    }

    /**
     * A date in the order and with the separators of record 12, optionally followed by a time,
     * like "21/01/2003" or "1/31/09 12:30PM". Without a time the date starts at midnight.
     */
    private Date parseDate(String value) throws IOException {
        String v = value.trim();
        boolean am = false;
        boolean pm = false;
        if (twelveHour) {
            String upper = v.toUpperCase();
            if (pmText.length() > 0 && upper.endsWith(pmText.toUpperCase())) {
                pm = true;
                v = v.substring(0, v.length() - pmText.length()).trim();
            } else if (amText.length() > 0 && upper.endsWith(amText.toUpperCase())) {
                am = true;
                v = v.substring(0, v.length() - amText.length()).trim();
            }
        }
        String[] parts = v.split("\\s+", 2);
        String[] date = parts[0].split(Pattern.quote(dateSeparator));
        if (date.length != 3) {
            throw new IOException("not a date: " + value);
        }
        int yearIndex = (dateOrder == 2) ? 0 : 2;
        int monthIndex = (dateOrder == 0) ? 0 : 1;
        int dayIndex = 3 - yearIndex - monthIndex;
        int year = Integer.parseInt(date[yearIndex].trim());
        if (date[yearIndex].trim().length() <= 2) {
            // a two-digit year lies between 1930 and 2029, as Windows reads it
            year += (year < 30) ? 2000 : 1900;
        }
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (parts.length > 1) {
            String[] time = parts[1].trim().split(Pattern.quote(timeSeparator));
            hour = Integer.parseInt(time[0].trim());
            minute = (time.length > 1) ? Integer.parseInt(time[1].trim()) : 0;
            second = (time.length > 2) ? Integer.parseInt(time[2].trim()) : 0;
        }
        if (pm) {
            hour = hour % 12 + 12;
        } else if (am) {
            hour = hour % 12;
        }
        GregorianCalendar cal = new GregorianCalendar(year,
                Integer.parseInt(date[monthIndex].trim()) - 1,
                Integer.parseInt(date[dayIndex].trim()), hour, minute, second);
        cal.setLenient(false);
        return cal.getTime();
    }

    /**
     * Splits a line at the delimiter. A field in double quotes may hold the delimiter, and a
     * doubled quote inside it stands for one quote.
     */
    private List<String> split(String line) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c != '"') {
                    field.append(c);
                } else if (i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append(c);
                    i++;
                } else {
                    quoted = false;
                }
            } else if (c == '"' && field.length() == 0) {
                quoted = true;
            } else if (c == delimiter) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    /**
     * @return field i, or "" where the record stops before it
     */
    private static String field(List<String> fields, int i) {
        return (i < fields.size()) ? fields.get(i) : "";
    }
}
