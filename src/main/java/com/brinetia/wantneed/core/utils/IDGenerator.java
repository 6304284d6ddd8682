/*
 * Makes numeric IDs by joining a local timestamp with four random digits and parsing the result as
 * a long. The timestamp is the year followed by two-digit month, day, hour, minute and second.
 * generateNewId is synchronized on the class and returns the value from generateId. padLeftZeroes
 * does the zero-padding for the timestamp parts.
 */
package com.brinetia.wantneed.core.utils;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class IDGenerator {

    private static final String NUMBERS = "0123456789";
    private static final int NUMBERS_LENGTH = NUMBERS.length();
    private static final int DEFAULT_ID_LENGTH = 4;

    public static synchronized Long generateNewId() {
        Long newId = null;
        boolean isIdExisting = false;
        do {
            newId = generateId();
        } while (isIdExisting);

        return newId;
    }

    //Timestamp followed by random digits
    private static long generateId() {
        StringBuilder generatedId = new StringBuilder();

        String dateTimestamp = getDateTimestamp();
        generatedId.append(dateTimestamp);

        // Four digits from 0-9 give 10,000 combinations, so IDs generated within the same second
        // can differ only through this suffix.
        Random random = new Random();
        for (int i = 0; i < DEFAULT_ID_LENGTH; i++) {
            int numberPosition = random.nextInt(NUMBERS_LENGTH);
            char randomNumber = NUMBERS.charAt(numberPosition);
            generatedId.append(randomNumber);
        }

        // A four-digit year, ten more timestamp digits and four random digits make 18 digits,
        // within the 19 digits of Long.MAX_VALUE. Zeros at the start of the suffix are kept
        // because they are not leading in the full number.
        long lastId = Long.valueOf(generatedId.toString());
        return lastId;
    }

    private static String getDateTimestamp() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is used as is, so January contributes "00" and December
        // "11".
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        String yearString = String.valueOf(year);
        String monthString = padLeftZeroes(month ,  2);
        String dateString = padLeftZeroes(date , 2);
        String hourString = padLeftZeroes(hour , 2);
        String minuteString = padLeftZeroes(minute , 2);
        String secondString = padLeftZeroes(seconds , 2);

        return yearString + monthString + dateString + hourString + minuteString + secondString;
    }

    /**
     * Example: (7, 2) gives "07", while (123, 2) is already long enough and comes back as "123".
     */
    private static String padLeftZeroes(int number , int maxLength){
        StringBuilder paddedOutput = new StringBuilder();

        String numberString = String.valueOf(number);
        int numberStringLength = numberString.length();

        if(numberStringLength >= maxLength){
            paddedOutput.append(numberString);
        }else{
            int numberOfZeroesToPad = maxLength - numberStringLength;
            for (int index = 0; index < numberOfZeroesToPad; index++){
                paddedOutput.append("0");
            }
            paddedOutput.append(numberString);
        }

        return paddedOutput.toString();
    }

    private static boolean isIdExisting(List<Long> existingIdList , Long id){
        boolean exists = false;
        if (existingIdList.contains(id)) {
            exists = true;
        }

        return exists;
    }
}
