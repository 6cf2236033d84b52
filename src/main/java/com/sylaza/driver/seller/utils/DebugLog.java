/*
 * Wraps android.util.Log behind a single switch: nothing is logged until initLog() has run while
 * SystemParameter.getDBG() is true. The *Long variants cut text into 2000-character chunks, label
 * every chunk but the last with the tag plus its index and the last with the plain tag, and stop
 * after 100 chunks. The one-argument i and d use tag(), which reads the caller's class name from
 * the stack.
 */
package com.sylaza.driver.seller.utils;

import android.util.Log;

public class DebugLog {

    private static int LOG_MAXLENGTH = 2000;

    /**
     * Starts false and only initLog() changes it, and only to true, so logging can't be switched
     * off again once on.
     */
    private static boolean flagLog = false;

    public static void initLog() {
        if (SystemParameter.getDBG()) {
            flagLog = true;
        }
    }

    public static void i(String tag, String arg) {
        if (flagLog) {
            Log.i(tag, arg);
        }
    }

    public static void i(String arg) {
        if (flagLog) {
            Log.i(tag(), arg);
        }
    }

    public static void e(String tag, String arg) {
        if (flagLog) {
            Log.e(tag, arg);
        }
    }

    public static void e(String tag, String arg, Throwable thr) {
        if (flagLog) {
            Log.e(tag, arg, thr);
        }
    }

    public static void d(String tag, String arg) {
        if (flagLog) {
            Log.d(tag, arg);
        }
    }

    public static void d(String arg) {
        if (flagLog) {
            Log.d(tag(), arg);
        }
    }

    public static void fengLog(String arg) {
        if (flagLog) {
            Log.i(" ", arg);
        }
    }

    public static String tag() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // Fixed depth 4 assumes one wrapper frame between the logging caller and this method, as
        // in i(String) and d(String); called from elsewhere, it names a different frame.
        return stack[4].getClassName();
    }

    public static void eLong(String tag, String arg) {
        if (flagLog) {
            int strLength = arg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // For a length of 4500: chunk 0 to 2000 goes to tag+"0", 2000 to 4000 to tag+"1", and
            // since 4500 is not over 6000 the last 4000 to 4500 goes to tag. A length of exactly
            // 2000 gives one plain-tag line. Output stops after 100 chunks, so text past 200000
            // characters is not logged. A null arg throws once logging is on.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.e(tag + i, arg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.e(tag, arg.substring(start, strLength));
                    break;
                }
            }
        }
    }

    public static void iLong(String tag, String arg) {
        if (flagLog) {
            int strLength = arg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Same chunking as eLong, at info level.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.i(tag + i, arg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.i(tag, arg.substring(start, strLength));
                    break;
                }
            }
        }
    }


    public static void dLong(String tag, String arg) {
        if (flagLog) {
            int strLength = arg.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // Same chunking as eLong, at debug level.
            for (int i = 0; i < 100; i++) {
                //剩下的文本还是大于规定长度则继续重复截取并输出
                if (strLength > end) {
                    Log.d(tag + i, arg.substring(start, end));
                    start = end;
                    end = end + LOG_MAXLENGTH;
                } else {
                    Log.d(tag, arg.substring(start, strLength));
                    break;
                }
            }
        }
    }
}
