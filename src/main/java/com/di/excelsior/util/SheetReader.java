package com.di.excelsior.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Reads a sheet into one Result per row, in the order the rows are stored.
 */
public abstract class SheetReader <Result>{

    private Map<Integer, ColumnValidator> columnValidators;

    public List<Result> readSheet(Workbook workbook, String sheetName){

        Sheet sheet = workbook.getSheet(sheetName);

        // getSheet gives null for an unknown name, and that is turned into an error rather than an
        // empty list.
        if(sheet == null){
            throw new IllegalArgumentException("No sheet with the name " + sheetName + " found");
        }

        List<Result> resultObjectList = readSheetContent(sheet);

        return resultObjectList;
    }

    public List<Result> readSheet(Workbook workbook, int sheetIndex){
        Sheet sheet = workbook.getSheetAt(sheetIndex);

        if(sheet == null){
            throw new IllegalArgumentException("No sheet found at " + sheetIndex);
        }

        List<Result> resultObjectList = readSheetContent(sheet);

        return resultObjectList;
    }

    private List<Result> readSheetContent(Sheet sheet){

        List<Result> resultList = new LinkedList<Result>();

        // Only rows that exist in the sheet are visited, so blank rows produce no Result.
        Iterator<Row> rowIterator = sheet.rowIterator();
        while(rowIterator.hasNext()){
            Row currentRow = rowIterator.next();


            int rowIndex = currentRow.getRowNum();
            // Rows below getStartingRow() are dropped, and so are rows that validateRow refuses.
            // For example, a start of 1 skips a header in row 0.
            if(rowIndex >= getStartingRow() && validateRow(currentRow)){
                Result resultObject = convertRow(currentRow);
                resultList.add(resultObject);
            }

        }

        return resultList;
    }

    /***
     * A hook to allow class implementations to validate the contents
     * of a row.
     *
     * @param row - The row to be validated
     * @return true by default
     */
    public boolean validateRow(Row row){
        return true;
    }

    public int getCellType(Cell cell){
        return cell.getCellType();
    }


    /**
     * Return the starting row of the spreadsheet
     *
     * Use this to remove any title row, etc
     */
    public abstract int getStartingRow();

    /***
     * Generically convert a row into object of type Result
     *
     * @param row - The row to be converted
     * @return A object of type result
     */
    public abstract Result convertRow(Row row);





}
