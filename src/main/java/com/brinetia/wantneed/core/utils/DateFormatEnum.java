/*
 * Catalogue of SimpleDateFormat patterns, some tagged with a preference code. The two static
 * lookups scan values() for the first constant whose non-null code equals the argument. One
 * returns that constant's pattern and the other the constant itself. Constants with a null code
 * can never be found this way, and an unknown or null code yields null.
 */
package com.brinetia.wantneed.core.utils;

public enum DateFormatEnum {

    CONCISE_DATE_TIME_FORMAT("yyyy-MM-dd hh:mm a", null),
    STANDARD_TIME_FORMAT("hh:mm a", null),
    MM_SL_DD_SL_YY("MM/dd/yy", "1"),
    DD_SL_MM_SL_YY("dd/MM/yy", "2"),
    YY_SL_MM_SL_DD("yy/MM/dd", "3"),
    MMM_DD_YY("MMM dd, yyyy", "0"),
    DATE_ONLY_FORMAT("yyyyMMdd", null);

    private final String format;
    private final String preferenceCode;

    DateFormatEnum(String format, String preferenceCode) {
        this.format = format;
        this.preferenceCode = preferenceCode;
    }

    public String format() {
        return this.format;
    }

    public String preferenceCode() {
        return this.preferenceCode;
    }

    /**
     * Example: code "2" matches DD_SL_MM_SL_YY and returns "dd/MM/yy"; code "5" matches nothing
     * and returns null.
     */
    public static String getFormatByCode(String prefCode) {
        DateFormatEnum[] dateFormatEnumArray = DateFormatEnum.values();
        String format = null;
        for (int i = 0; i < dateFormatEnumArray.length; i++) {
            DateFormatEnum dateFormatEnum = dateFormatEnumArray[i];
            String preferenceCode = dateFormatEnum.preferenceCode();
            if (preferenceCode != null && preferenceCode.equals(prefCode)) {
                format = dateFormatEnum.format();
                break;
            }
        }
        return format;
    }

    public static DateFormatEnum getDateFormatEnumByCode(String prefCode) {
        DateFormatEnum[] dateFormatEnumArray = DateFormatEnum.values();
        DateFormatEnum format = null;
        for (int i = 0; i < dateFormatEnumArray.length; i++) {
            DateFormatEnum dateFormatEnum = dateFormatEnumArray[i];
            String preferenceCode = dateFormatEnum.preferenceCode();
            if (preferenceCode != null && preferenceCode.equals(prefCode)) {
                format = dateFormatEnum;
                break;
            }
        }
        return format;
    }
}
