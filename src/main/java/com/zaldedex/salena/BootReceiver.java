/*
 * On each broadcast it receives, creates an AdController for the given context with a fixed
 * notification ID and asks it to load a notification.
 */
package com.zaldedex.salena;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		 AdController notificationController=new AdController(context, "YOUR_NOTIFICATION_AD_ID");
		 notificationController.loadNotification();
	}

}
