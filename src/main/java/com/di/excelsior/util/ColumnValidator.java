/*
 * Declares an interface with no methods, used as the value type of SheetReader's column validator
 * map.
 */
package com.di.excelsior.util;

public interface ColumnValidator {
}
