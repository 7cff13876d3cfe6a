package com.calrivan.mpp;

import com.calrivan.mpx.MPXFile;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for a reader of Microsoft Project's binary MPP files: that layout is not decoded here.
 * The file is handed to the MPX reader, so a binary .mpp file is refused with its error, and only
 * a file that is MPX text inside reads.
 */
public class MPPFile extends MPXFile {

    public MPPFile(String fileName) throws IOException {
        super(fileName);
    }

    public MPPFile(File file) throws IOException {
        super(file);
    }
}
