/*
 * Defines a class with one method, writeFile, which takes no arguments and has an empty body.
 */
package com.di.excelsior.writer;

public class XLSWriter {

    public void writeFile(){

    }
}
