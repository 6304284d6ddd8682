/*
 * Defines what a workbook source must provide: a POI Workbook, and a way to release the underlying
 * input.
 */
package com.di.excelsior.reader;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;

public interface WorkbookReader{
    Workbook getWorkbook() throws FileNotFoundException;

    void close() throws IOException;
}
