package com.mimerel.propertyred.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time as text: for request logs and picture watermarks, and for picture file names.
 */
public class TimeUtilSer {

    //yyyy-MM-dd HH:mm:ss
    public static String getNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    //yyyyMMddHHmmss, usable in a file name
    public static String getNowPic() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
