/*
 * Declares a checked exception that adds no fields or constructors.
 */
package com.di.excelsior.util;

public class InvalidCellTypeException extends Exception {
}
