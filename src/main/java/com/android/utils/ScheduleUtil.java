/*
 * Writes, deletes and renames events in the device calendar through the calendar content provider.
 * Each public operation first calls getcalId, which finds the calendar id once and caches it in
 * calId. If no calendar row exists, it prompts the user to add an account, and the operation
 * returns false. write inserts an event and then a reminder row linked to the new event id. delete
 * and updateCalendar select events by title, and each shows a toast describing the outcome.
 */
package com.android.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.widget.Toast;

import com.android.view.F_IOS_Dialog;

import java.util.TimeZone;

public class ScheduleUtil {
	/**
	 * Raw content URIs for the calendars, events and reminders tables, parsed on each use.
	 */
	private static String calanderURL = "content://com.android.calendar/calendars";
	private static String calanderEventURL = "content://com.android.calendar/events";
	private static String calanderRemiderURL = "content://com.android.calendar/reminders";

	private Context context;
	/**
	 * Cached calendar id; an empty string means not yet found, and getcalId fills it on first
	 * success.
	 */
	private String calId = "";

	public ScheduleUtil(Context context) {
		super();
		this.context = context;
	}

	/**
	 * begin and end go into DTSTART and DTEND, which CalendarContract reads as epoch milliseconds;
	 * remind is minutes before the start.
	 */
	public Boolean write(String title, String des, String address, long begin, long end, int remind) {
		getcalId();
		if (calId == null || calId.equals("")) {
			return false;
		}
		ContentValues event = new ContentValues();
		event.put("title", title);
		event.put("description", des);
		event.put("calendar_id", calId);
		event.put(CalendarContract.Events.EVENT_LOCATION, address);
		event.put(CalendarContract.Events.DTSTART, begin);
		event.put(CalendarContract.Events.DTEND, end);
		event.put(CalendarContract.Events.HAS_ALARM, 1);// 设置有闹钟提醒
		event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID().toString());// 这个是时区，必须有，
		Uri newEvent = context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
		// The new event's id is the last segment of the returned URI, e.g. .../events/42 gives 42;
		// the reminder row needs it.
		long id = Long.parseLong(newEvent.getLastPathSegment());

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Reminders.EVENT_ID, id);
		// 提前remind分钟提醒
		values.put(CalendarContract.Reminders.MINUTES, remind);
		context.getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
		Toast.makeText(context, "设置成功!", Toast.LENGTH_LONG).show();
		return true;
	}

	public Boolean delete(String[] title) {
		getcalId();
		if (calId == null || calId.equals("")) {
			return false;
		}
		// The array is bound to the single "?" placeholder. Matching is by title only, not limited
		// to calId, and true is returned whatever the deleted row count.
		context.getContentResolver().delete(Uri.parse(calanderEventURL), "title=?", title);
		Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
		return true;
	}

	public Boolean updateCalendar(String title, String des) {
		getcalId();
		if (calId == null || calId.equals("")) {
			return false;
		}
		ContentResolver contentResolver = context.getContentResolver();
		ContentValues event = new ContentValues();
		event.put(CalendarContract.Events.TITLE, title);
		event.put(CalendarContract.Events.DESCRIPTION, des);
		// Only events in calId with the given title match. Since the title is set to the same
		// value, only the description changes. True is returned even when no row was updated.
		int rowNum = contentResolver.update(CalendarContract.Events.CONTENT_URI, event, CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.TITLE + "=?", new String[] { calId, title });
		if (rowNum > 0) {
			Toast.makeText(context, "更新成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
		}

		return true;
	}

	/**
	 * Queries the calendars table only while calId is empty, so later calls reuse the cached id.
	 */
	public void getcalId() {
		if (calId == null || calId.equals("")) {
			Cursor userCursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);
			if (userCursor.getCount() > 0) {
				// With several calendars, the last row returned by the query is the one used.
				userCursor.moveToLast();
				calId = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
			} else {
				// With no calendar, calId stays "", so the caller returns false and the next call
				// queries again.
				Toast.makeText(context, "没有账户，请先添加账户", Toast.LENGTH_SHORT).show();
				showAlertDialogChoose("提示", "您还没有设置账户，请先添加！", "不添加", "马上添加", context);
			}
			userCursor.close();
		}
	}

	/**
	 * Shows a two-button dialog. The positive button only dismisses it, while the negative button
	 * dismisses it and opens the system add-account screen.
	 */
	public void showAlertDialogChoose(String strTitle, String strMessage, String cancel, String ok, final Context context) {
        F_IOS_Dialog.showAlertDialogChoose(context, strTitle, strMessage, cancel, ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                    	dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                    	dialog.dismiss();
                        // 打开系统设置页
                        Intent intent=new Intent();
                        // Opens the system add-account screen.
						intent.setAction(Settings.ACTION_ADD_ACCOUNT);
						context.startActivity(intent);
                        break;
					}
            }
        });
    }
}
