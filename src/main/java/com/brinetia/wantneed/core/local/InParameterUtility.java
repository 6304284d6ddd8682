/*
 * Turns a collection of Long ids into a parenthesised, comma-separated list for a SQL IN clause.
 */
package com.brinetia.wantneed.core.local;

import java.util.Collection;
import java.util.Iterator;

/**
 * Builder for the SQL In parameter
 */
public final class InParameterUtility
{
    // Prevent any form of instantiation
    private InParameterUtility(){}

    public static String createForLongList(Collection<Long> longList)
    {
        StringBuilder inParameter = new StringBuilder();
        inParameter.append("(");

        Iterator<Long> longIterator = longList.iterator();
        while(longIterator.hasNext())
        {
            Long longValue = longIterator.next();
            // A null element makes this call throw NullPointerException.
            String longString = longValue.toString();
            inParameter.append(longString);

            // The comma goes only between values, so [3, 7] gives "(3,7)" and an empty collection
            // gives "()".
            if(longIterator.hasNext()) inParameter.append(",");
        }

        inParameter.append(")");

        return inParameter.toString();
    }
}
