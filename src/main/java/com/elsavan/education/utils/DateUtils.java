/*
 * Static helpers for date and duration strings built on SimpleDateFormat. Formatting helpers turn
 * minute or second counts into Chinese or short unit text. Other helpers format the current clock
 * or a millisecond timestamp, and comparison helpers parse strings with one pattern and compare
 * their millisecond values strictly. Parsing uses the device's default time zone, except in
 * timeToSeconds, which uses UTC.
 */
package com.elsavan.education.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 返回转换后的时间
     *
     * @param createTime 收到的时间
     * @param destFormat 需要转换成的时间格式
     * @return
     */
    public static String switchCreateTime(String createTime, String destFormat) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = df.parse(createTime);
            Objects.requireNonNull(date);
            // The parsed Date is printed with Date.toString and read back with the matching
            // English pattern before destFormat is applied. For example, a time part of 08:05:30
            // with destFormat "HH:mm" gives "08:05".
            String str = date.toString();
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            date = sdf.parse(str);
            SimpleDateFormat sdf1 = new SimpleDateFormat(destFormat);
            Objects.requireNonNull(date);
            return sdf1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A ParseException at either parse step returns the input unchanged.
        return createTime;
    }

    /**
     * 格式化过程时间为中文
     *
     * @param minutes
     * @return
     */
    public static String formatTimeMinute(int minutes) {
        // 150 gives "2小时30分钟", and whole hours give hours only, so 120 gives "2小时".
        String str;
        if (minutes >= 60) {
            int hour = minutes / 60;
            int minute = minutes % 60;
            if (minute > 0) {
                str = hour + "小时" + minute + "分钟";
            } else {
                str = hour + "小时";
            }
        } else {
            str = minutes + "分钟";
        }
        return str;
    }

    /**
     * 大于3600秒转换成小时，小于等于3600秒转换成分钟
     *
     * @param time
     * @return
     */
    public static String formatTimeSec(long time) {
        // Zero gives an empty string. Values up to and including 3600 are shown in minutes, so
        // 3600 gives "60分钟" while 3601 gives "1小时0分钟01".
        if (time == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int minutes;

        if (time > 3600) {
            sb.append((int) ((time / 3600)));
            sb.append("小时");

            // Minutes left after whole hours. 3725 gives 1 hour, then 125 seconds become 2
            // minutes, for "1小时2分钟05".
            minutes = (int) ((time % 3600) / 60);
        } else {
            minutes = (int) (time / 60);
        }

        changeSeconds(time, minutes, sb);
        return sb.toString();
    }

    public static String formatStudyTimeSec(long time) {
        if (time == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        // Both boundaries are inclusive: 3600 is shown in hours and 60 in minutes. These branches
        // use fractional division (5400 becomes 1.5 before CommonUtils formats it), while values
        // below 60 print raw, as in "45s".
        if (time >= 3600) {
            sb.append(CommonUtils.formatFloatNoneZero2((float) (time / 3600.0)));
            sb.append("h");
        } else if (time >= 60) {
            sb.append(CommonUtils.formatFloatNoneZero2((float) (time / 60.0)));
            sb.append("m");
        } else {
            sb.append(time);
            sb.append("s");
        }

        return sb.toString();
    }

    public static String formatCnSec(long time) {
        if (time == 0) {
            return "0";
        }

        StringBuilder sb = new StringBuilder();
        // Whole hours, then the remaining minutes and seconds: 5400 gives "1小时30分". "0分"
        // appears when only seconds remain, as with 3605.
        if (time >= 3600) {
            sb.append(time / 3600);
            sb.append("小时");
            long rest = time % 3600;
            if (rest > 0) {
                sb.append(rest / 60);
                sb.append("分");
                rest = rest % 60;
                if (rest > 0) {
                    sb.append(rest);
                    sb.append("秒");
                }
            }
        } else if (time >= 60) {
            sb.append((int) (time / 60));
            sb.append("分");
            long seconds = time % 60;
            if (seconds > 0) {
                sb.append(seconds);
                sb.append("秒");
            }
        } else {
            sb.append(time);
            sb.append("秒");
        }

        return sb.toString();
    }

    /**
     * Appends the minutes with their unit, then any leftover seconds as a bare number with no
     * unit, zero-padded below 10. 125 gives "2分钟05" and 120 gives "2分钟". (time % 3600) % 60 equals
     * time % 60.
     */
    private static void changeSeconds(long time, int minutes, StringBuilder sb) {
        sb.append(minutes);
        sb.append("分钟");

        int seconds = (int) ((time % 3600) % 60);
        if (seconds != 0) {
            sb.append(seconds < 10 ? "0" + seconds : seconds);
        }
    }


    /**
     * 获取当前日期
     * @return
     */
    public static String getCurDate(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取当前时间
     * @return
     */
    public static String getCurTime(String strFormat){
        if(TextUtils.isEmpty(strFormat)){
                strFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 比较两时间大小
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param strFormat 格式化模式
     * @return
     */
    public static boolean compareDate(String startTime, String endTime, String strFormat){
        // Only the pattern's fields are compared. With the default "yyyy-MM-dd", parse stops after
        // the day and ignores any time that follows, so two times on the same day compare as
        // equal.
        if(TextUtils.isEmpty(strFormat)){
                strFormat = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        try {
            Date dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            // True only when start is strictly later than end. Equal times, unparsable strings and
            // any other exception, such as a null input, all give false.
            if (dt1.getTime() > dt2.getTime()) {
                return true;
            } else{
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断当前时间是否在考试
     * @param startTime      开始时间
     * @param currentTime   当前时间
     * @param durationMinute    有效时间
     * @return
     */
    public static boolean isInTesting(String startTime, String currentTime,int durationMinute, String strFormat){
        if(TextUtils.isEmpty(strFormat)){
            strFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);

        // This is an int product, so it fits only up to 35791 minutes. For example, 90 minutes
        // gives 5,400,000 ms.
        int durationMillis = durationMinute * 60 * 1000;
        Date startDt = null;
        Date currentDt = null;
        try {
             startDt = sdf.parse(startTime);
             currentDt = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both ends are exclusive: a current time equal to the start, or to the start plus the
        // duration, gives false. With 90 minutes, a time 30 minutes after the start gives true. If
        // either parse failed, its Date is still null and this line throws NullPointerException.
        if(currentDt.getTime() >startDt.getTime() &&currentDt.getTime() < startDt.getTime() + durationMillis){
            return true;
        }
        return false;
    }

    public static boolean isExamStarted(String startTime, String currentTime, String strFormat){
        if(TextUtils.isEmpty(strFormat)){
            strFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);

        Date startDt = null;
        Date currentDt = null;
        try {
            startDt = sdf.parse(startTime);
            currentDt = sdf.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A current time equal to the start counts as not started. An unparsable input leaves a
        // null Date, and this line then throws NullPointerException.
        if(currentDt.getTime() > startDt.getTime()){
            return true;
        }
        return false;
    }

    /**
     * 判断当前时间是否在考试
     * @param startTime      开始时间
     * @param currentTime   当前时间
     * @param endTime    结束时间
     * @return
     */
    public static boolean isInTesting(String startTime, String currentTime,String endTime, String strFormat){
        if(TextUtils.isEmpty(strFormat)){
            strFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date startDt = null;
        Date currentDt = null;
        Date endDt = null;
        try {
            startDt = sdf.parse(startTime);
            currentDt = sdf.parse(currentTime);
            endDt = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Open interval: a current time matching either the start or the end exactly gives false.
        // An unparsable input leaves a null Date, and this line then throws NullPointerException.
        if(currentDt.getTime() > startDt.getTime() &&currentDt.getTime() < endDt.getTime()){
            return true;
        }
        return false;
    }

    public static int timeToSeconds(String time, String strFormat){
        if(TextUtils.isEmpty(strFormat)){
            strFormat = "HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        // Without UTC, the default zone's offset would shift the result. "01:30:15" gives 5415
        // here, but in a UTC+8 zone it would give -23385.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            // On failure date stays null, and the return below throws NullPointerException.
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsed in UTC, so a time-only pattern gives the seconds since midnight of the epoch day.
        return (int) (date.getTime() / 1000);
    }

    /**
     * The timestamp is in milliseconds, as Date(long) expects, so a value in seconds must be
     * multiplied by 1000 first.
     */
    public static String timeStamp2Date(long timestamp, String format){
        if(format == null || format.isEmpty()){
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp));
    }


    /**
     * 处理时间，只到天
     * @param date
     * @return
     */
    public static String changeDate(String date){
        if(date.isEmpty()){
            return "";
        }

        // Keeps the text before the first space only when the string also contains "00" anywhere.
        // "day 10:00:00" becomes "day", while "day 12:34:56" is returned whole.
        if(date.contains(" ") && date.contains("00")){

            String[] ts = date.split(" ");
            if(ts.length >= 1){
                date = ts[0];
            }
        }
        return date;
    }

}
