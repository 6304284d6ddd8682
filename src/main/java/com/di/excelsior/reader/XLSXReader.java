package com.di.excelsior.reader;

public class XLSXReader {

    // TODO: Complete for .xlsx files
}
