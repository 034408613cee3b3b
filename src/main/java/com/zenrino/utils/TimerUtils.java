/*
 * Schedules one-shot callbacks on a single shared scheduler thread and provides duration, expiry
 * and date-formatting helpers. delayMS wraps the callback in a Cancelable and stores the
 * ScheduledFuture on it while holding its lock. When the delay ends, the task hands delivery
 * either to ThreadUtils.performOnMainThread or straight to the scheduler thread. Delivery is
 * skipped if the future was cancelled first. The remaining helpers work from
 * System.currentTimeMillis and Calendar in the default time zone.
 */
package com.zenrino.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimerUtils {
	public static long SECOND = 1000;
	public static long MINUTE = 60*SECOND;
	public static long HOUR = 60*MINUTE;
	public static long DAY = 24*HOUR;
	
	/**
	 * With one thread, callbacks delivered on the scheduler thread run one after another, so a
	 * slow callback delays later timers.
	 */
	static ScheduledThreadPoolExecutor timerExec = new ScheduledThreadPoolExecutor(1);
	private static SimpleDateFormat tsToStringDateFormatter;
	 
	public static class Cancelable {
		private final Callback cb;
		private ScheduledFuture<?> future;
		
		public Cancelable(Callback cb) {
			this.cb = cb;
		}
		
		public boolean isCanceled() {
			return future.isCancelled();
		}
		
		public void cancel() {
			future.cancel(false);
		}
		
		/**
		 * Checks for cancellation at delivery time, so a cancel made before this point suppresses
		 * the callback.
		 */
		private void deliver() {
			if (!future.isCancelled())
				cb.onTimer(this);
		}
	};

	public static interface Callback {
		public void onTimer(Cancelable timer);
	}
	
	public static Cancelable delayMS(final long timeMS, final boolean deliverOnMainThread, final Callback cb) {
		final Cancelable res = new Cancelable(cb);
		// Holding the Cancelable's lock while assigning future makes the task's own synchronized
		// block wait until future is set, even with a zero delay.
		synchronized (res) {
			res.future = timerExec.schedule(new Runnable() {
				@Override
				public void run() {
					synchronized (res) {
						deliver(res, deliverOnMainThread);
					}
				}
			}, timeMS, TimeUnit.MILLISECONDS);
		}
		
		return res;
	}

	public static Cancelable delayMS(final long timeMS, final Callback cb) {
		return delayMS(timeMS, true, cb);
	}
	
	public static Cancelable scheduleAtMS(final long timeStamp, final boolean deliverOnMainThread, final Callback cb) {
		// A timestamp already past gives a negative delay, which the executor runs as soon as
		// possible.
		return delayMS(timeStamp - System.currentTimeMillis(), deliverOnMainThread, cb);
	}
	
	private static void deliver(final Cancelable timerRef, boolean queueToMainThread) {
		if (queueToMainThread) {
			ThreadUtils.performOnMainThread(new Runnable() {
				@Override
				public void run() {
					timerRef.deliver();
				}
			});
		}
		else timerRef.deliver();
	}

	public static long timeStamp() {
		return System.currentTimeMillis();
	}

	/**
	 * The long literals make the product long, so 30 days gives 2,592,000,000 ms without int
	 * overflow.
	 */
	public static long daysToMs(final int days){
		return days * 24L * 60L * 60L* 1000L;
	}

	public static long hoursToMs(final int hours){
		return hours * 60L * 60L * 1000L;
	}

	public static long minToMs(final int min){
		return min * 60L * 1000L;
	}

	public static long secondsToMs(final int sec){
		return sec * 1000L;
	}
	
	/**
	 * Expired means the timestamp is in the future or more than expIn ms ago. A stamp exactly
	 * expIn ms old is not expired.
	 */
	public static boolean isExpired(long timeStamp, long expIn) {
		long curTime = System.currentTimeMillis();
		long diff = curTime-timeStamp;
		
		if (diff < 0 || diff > expIn)
			return true;
		else
			return false;
	}

	/**
	 * Returns endTs minus the larger of the remaining time and min. With 20000 ms left and min
	 * 10000, that is now. With 5000 ms left, it is 5000 ms before now.
	 */
	public static long calculateStartTs(long endTs, long min) {
		long timeLeft = endTs - TimerUtils.timeStamp();
		if (timeLeft < min)
			timeLeft = min;
		return endTs - timeLeft;
	}

	public static String tsToString(long ts) {
		SimpleDateFormat formatter;
		// The lock covers the lazy creation and every use of the shared formatter.
		synchronized (TimerUtils.class) {
			if (tsToStringDateFormatter == null) {
				tsToStringDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			}
			formatter = tsToStringDateFormatter;
			return formatter.format(ts);
		}
	}

	public static String millisToTime(long time){
		final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
		return sdf.format(time);
	}
	
	public static String millisToDate(long time){
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
		return sdf.format(time);
	}

	/**
	 * Calendar rolls over month ends, so adding 3 days to January 30 lands on February 2, in the
	 * default time zone.
	 */
	public static long rewardClaimCompletionMillis(int daysClaimIn, long rewardReceivedAt) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(rewardReceivedAt);
		c.add(Calendar.DAY_OF_MONTH, daysClaimIn);
		return c.getTimeInMillis();
		}

		/**
		 * Returns the day of the month, 1 to 31, in the default time zone.
		 */
		public static int getDay(long dateReceivedMillis) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(dateReceivedMillis);

		return c.get(Calendar.DATE);
		}

	public static String getCurrentTimestampString(){
		return tsToString(timeStamp());
	}

	/**
	 * Computes start minus end, so a start earlier than end gives a negative count. Division
	 * truncates toward zero, so 36 hours gives 1 day.
	 */
	public static long millisToDays(long startDate, long endDate) {
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startDate);

		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(endDate);

		Date date = start.getTime();
		Date date2 = end.getTime();
		long diff = (date.getTime() - date2.getTime()); //result in millis

		long days = diff / (24 * 60 * 60 * 1000);
		long hours = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		long minutes = diff % (60 * 60 * 1000) / (60 * 1000);
		long seconds = diff % (60 * 1000) / 1000;
		return days;
	}
}
