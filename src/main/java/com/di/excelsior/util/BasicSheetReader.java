/*
 * Turns each spreadsheet row into a list of strings, one entry per cell in iteration order, and
 * sets the starting row to 0 so no header row is skipped. SheetReader calls convertRow for every
 * row at or after that start that validateRow accepts, and collects the lists in row order.
 */
package com.di.excelsior.util;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;

public class BasicSheetReader extends SheetReader<List<String>>{

    @Override
    public List<String> convertRow(Row row) {
        List<String> resultStringList = new LinkedList<String>();
        // POI's cell iterator returns only defined cells, so a cell missing from the middle of a
        // row adds no entry, and list positions can drift from column indexes.
        Iterator<Cell> cellIterator = row.cellIterator();
        while(cellIterator.hasNext()){
            Cell cell = cellIterator.next();

            int cellType = cell.getCellType();

            switch(cellType){
                case Cell.CELL_TYPE_NUMERIC:
                    // Excel stores dates as numbers, so the cell's display format decides whether
                    // it is read as a Date or as a double.
                    boolean isDate = DateUtil.isCellDateFormatted(cell);

                    if(isDate){
                        Date date = cell.getDateCellValue();
                        resultStringList.add(date.toString());
                    } else {
                        double doubleVal = cell.getNumericCellValue();
                        // A whole number comes out with a fraction, so 3 in a cell becomes "3.0".
                        resultStringList.add(String.valueOf(doubleVal));
                    }

                    break;

                case Cell.CELL_TYPE_STRING:
                    String stringValue = cell.getRichStringCellValue().getString();
                    resultStringList.add(stringValue);
                    break;

                case Cell.CELL_TYPE_BOOLEAN:
                    boolean booleanValue = cell.getBooleanCellValue();
                    resultStringList.add(String.valueOf(booleanValue));
                    break;

                case Cell.CELL_TYPE_FORMULA:
                    // This keeps the formula text, such as SUM(A1:A2), not its computed result.
                    String formula = cell.getCellFormula();
                    resultStringList.add(formula);
                    break;

                // Blank and error cells end up here.
                default:
                    resultStringList.add("UNKOWN FORMAT");
                    break;
            }
        }

        return resultStringList;
    }

    @Override
    public int getStartingRow() {
        return 0;
    }
}
