/*
 * Reads a binary Excel workbook from a file path or an already open stream, and parses it into an
 * HSSFWorkbook through a POIFS file system. The stream is kept from construction until close, so
 * getWorkbook has to run before close.
 */
package com.di.excelsior.reader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Workbook;

public class XLSReader implements WorkbookReader {

    private final InputStream inputStream;

    public XLSReader(String fileName) throws FileNotFoundException {
        inputStream = new FileInputStream(fileName);
    }

    public XLSReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public Workbook getWorkbook() throws FileNotFoundException {
        Workbook workbook = null;

        try {
            POIFSFileSystem poifsFileSystem = new POIFSFileSystem(inputStream);
            workbook = new HSSFWorkbook(poifsFileSystem);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return workbook;
    }

    public void close() throws IOException{
        if(inputStream != null){
            inputStream.close();
        }
    }
}
