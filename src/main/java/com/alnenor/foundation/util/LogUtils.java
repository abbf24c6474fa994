/*
 * Writes messages to Logcat under fixed tags, and for i and e also appends them with a timestamp
 * to a log file on external storage. The debug overloads log at info level, debugLog and log at
 * debug level, and state logs only while the public flag SHOW_ACTIVITY_STATE is true, so any
 * caller can switch it off. Each file write reopens the file in append mode and swallows failures.
 */
package com.alnenor.foundation.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 */
public final class LogUtils {

    //是否显示Activity状态
    public static boolean SHOW_ACTIVITY_STATE = true;

    /**
     * 调试用
     *
     * @param msg
     */
    public static void debug(String msg) {
        Log.i("YZ_debug", msg);
    }
    public static void debug(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Java picks overloads by argument types: debug("x", someThrowable) lands here, debug("a",
     * "b") goes to the tag-and-message overload, and only other argument mixes reach the format
     * overload.
     */
    public static final void debug(String msg, Throwable tr) {
        Log.i("YZ_debug", msg, tr);
    }

    /**
     * 格式化的日志输出
     */
    public static void debug(String msg, Object... args) {
        // String.format throws if msg does not match args, e.g. %d given a string argument.
        debug(String.format(msg, args));
    }

    /**
     * 输出调试信息 msg自身的日志打印详细信息 tag 方法调用的日志打印简述信息
     */
    public static void debugLog(String msg, String tag) {
        // msg and tag are joined with no space between them.
        Log.d("YZ_debug", msg + tag);
    }

    /**
     * 输出错误信息
     *
     * @param msg
     */
    public static void e(String msg) {
        // A null message is dropped entirely, neither logged nor written to the file.
        if (msg != null) {
            Log.e("呵呵", msg);
            writeLogToSdCard(msg);
        }
    }

    /**
     * Exception exception
     */
    public static void exception(Exception exception) {
        exception.printStackTrace();
    }

    /**
     * 获取异常堆栈信息
     *
     * @param tr Throwable
     */
    public static String getStackInfo(Throwable tr) {
        final StringWriter buffer = new StringWriter();
        final PrintWriter pw = new PrintWriter(buffer);
        // Closing the PrintWriter flushes the trace into the buffer before it is read.
        tr.printStackTrace(pw);
        pw.close();
        return buffer.toString();
    }

    /**
     * 输出信息
     *
     * @param msg
     */
    public static void i(String msg) {
        if (msg != null) {
            Log.i("呵呵", msg);
            writeLogToSdCard(msg);
        }
    }

    /**
     * 输出调试信息 msg自身的日志打印详细信息 tag 方法调用的日志打印简述信息
     *
     * @param msg
     * @param tag
     */
    public static void log(String msg, String tag) {
        debugLog(msg, tag);
    }

    /**
     * 日志异常，显示异常的类目，异常的具体出发的位置
     *
     * @param clas      类目
     * @param exception 异常
     */
    public static void logException(Object clas, Exception exception) {
        // The name comes from the object's runtime class, so pass the instance reporting the
        // error; passing a Class object would yield java.lang.Class.
        e(clas.getClass().getName() + "发生了异常:" + exception.toString());
    }

    /**
     * 输出状态日志
     *
     * @param msg
     */
    public static void state(String key, String msg) {
        if (SHOW_ACTIVITY_STATE)
            Log.d("YZ_activity_state", key + msg);
    }
    /**
     * 把带时间前缀的日志追加写入SD卡的 /YzLog/yz.log，目录和文件不存在时自动创建，失败时忽略。
     *
     * @param content 要写入的内容
     */
    private static void writeLogToSdCard(String content) {
        FileOutputStream fos = null;
        try {
            File fileDir = new File(Environment.getExternalStorageDirectory() + "/YzLog/"); //文件夹
            if (!fileDir.exists()) {
                // mkdir makes only this one folder level, so it depends on the storage root
                // already existing.
                fileDir.mkdir();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/YzLog/" + "yz.log");//文件
            if (!file.exists()) {
                file.createNewFile();
            }
            // true opens in append mode, so each message is added to the end rather than replacing
            // the file.
            fos = new FileOutputStream(file, true);
            Date curDate = new Date(System.currentTimeMillis());
            SimpleDateFormat formatter = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss] ");
            String curTime = formatter.format(curDate);
            fos.write(curTime.getBytes());
            fos.write(content.getBytes());
            // Each entry is one line: the bracketed timestamp and a space, the content, then CRLF,
            // all encoded with the platform default charset.
            fos.write("\r\n".getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
        } finally {
            try {
                // A RuntimeException from closeIO is swallowed too, so failures while writing the
                // file do not reach the caller.
                FileUtils.closeIO(fos);
            } catch (RuntimeException e) {
            }
        }
    }
}
