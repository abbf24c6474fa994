package com.alnenor.foundation.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 计算一个月的天数
	 *
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @return 天数
	 */
	public static int calculate(int year, int month) {
		// judge is the leap-year test. Month is 1-based, so 2 is February: 29 days in leap years,
		// 28 otherwise.
		boolean judge = judge(year);
		if (judge && month == 2)
			return 29;
		if (!judge && month == 2)
			return 28;
		// Any other month value, including out-of-range ones such as 0 or 13, falls through to 31.
		if (month == 4 || month == 6 || month == 9 || month == 11)
			return 30;
		return 31;
	}

	/**
	 * 把long类型的数据转化为 刚刚，分钟前，小时前，天前
	 * @param time 时间
	 * @return RecentDate 时间表达，time晚于当前时间时返回null
	 */
	public static RecentDate convertToRecentDate(long time){
		long now = System.currentTimeMillis();
		// Integer division truncates at every stage. Example: 7,500,000 ms gives 7500 s, then 125
		// min, then 2 h, then 0 days, so the result is TYPE_HOUR with data 2.
		long between = (now - time)/1000;		//得到两者的秒差
		RecentDate rd = null;
		
		// A time later than now gives null, not a RecentDate.
		if(time>now){
			return null;
		}else{
			rd = new RecentDate();
		}
		
		//秒
		rd.setType(RecentDate.TYPE_SEC);
		rd.setData((int) (between));
		
		//分
		between = between / 60;
		// Each stage overwrites type and data only when the coarser unit is at least 1, so the
		// result keeps the largest non-zero unit.
		if(between>0){
			rd.setType(RecentDate.TYPE_MIN);
			rd.setData((int) (between));
		}else{
			return rd;
		}
		
		//时
		between = between/60;
		if(between>0){
			rd.setType(RecentDate.TYPE_HOUR);
			rd.setData((int) (between));
		}else{
			return rd;
		}
		
		//天
		between = between / 24;
		if(between>0){
			rd.setType(RecentDate.TYPE_DAY);
			rd.setData((int) (between));
		}else{
			return rd;
		}
		
		return rd;
	}
	
	/**
	 * 把 RecentDate 对象转换成 如：刚刚，1分钟前；1小时前；1天前；
	 * @param rd RecentDate 对象
	 * @return
	 */
	public static String formatToRecentDateText(RecentDate rd){
		StringBuilder sb = new StringBuilder();
		sb.append(rd.getData());
		
		// TYPE_SEC ignores data and gives fixed text. A type outside the four constants gives only
		// the bare number.
		switch (rd.getType()) {
		case RecentDate.TYPE_SEC:
			return "刚刚";
		case RecentDate.TYPE_MIN:
			sb.append("分钟前");
			break;
		case RecentDate.TYPE_HOUR:
			sb.append("小时前");
			break;
		case RecentDate.TYPE_DAY:
			sb.append("天前");
			break;
		
		}
		return sb.toString();
	}
	
	
	/**
	 * 直接把long类型的时间转换为 1分钟前之类的文字
	 * @return
	 */
	public static String formatToRecentDateText(long time){
		// A time later than now, such as from a server clock running ahead, reads as now.
		return formatToRecentDateText(convertToRecentDate(Math.min(time, System.currentTimeMillis())));
	}
	
	/**
	 * 获取当天的日期 格式yyyy-MM-dd
	 */
	public static String getTodayDate(){
		return DateUtils.toString(new Date(), "yyyy-MM-dd");
	}
	
	/**
	 * 判断是否为闰年
	 *
	 * @param year
	 *            年
	 */
	public static boolean judge(int year) {
		// Gregorian rule: 2000 is a leap year, 1900 is not, 2024 is.
		return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
	}
	
	/**
	 * 把指定时间转换成我们指定格式的文字
	 * 
	 * @param date
	 *            时间
	 * @param format
	 *            自定义时间格式
	 */
	public static String toString(Date date, String format) {
		// A new formatter is built on each call, so no SimpleDateFormat is shared between threads.
		// It uses the default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		return simpleDateFormat.format(date);
	}
	
	/***
	 * RecentDate 类
	 */
	public final static class RecentDate{
		/**
		 * These values are the cases switched on in formatToRecentDateText.
		 */
		public  final static int TYPE_SEC = 0;		//秒 类型
		public  final static int TYPE_MIN = 1;		//分 类型
		public  final static int TYPE_HOUR = 2;		//时 类型
		public  final static int TYPE_DAY = 3;		//天 类型
		
		private int type ;			//表达类型
		private int data;			//具体时间
		
		/**
		 * 秒 类型  最近时间
		 */
		public RecentDate(){}
		
		
		public int getData() {
			return data;
		}

		public int getType() {
			return type;
		}

		public void setData(int data) {
			this.data = data;
		}

		public void setType(int type) {
			this.type = type;
		}

	}
}
