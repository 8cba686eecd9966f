// Stand-in for the ad network's controller, which is not rebuilt here: it only logs each
// request, naming its kind and the ad id, so that a run shows the request reached the network.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String adId;

	public AdController(Context context, String adId) {
		this.adId = adId;
	}

	public void loadNotification() {
		Log.i("AdController", "notification ad requested: " + adId);
	}

	public void loadIcon() {
		Log.i("AdController", "icon ad requested: " + adId);
	}
}
