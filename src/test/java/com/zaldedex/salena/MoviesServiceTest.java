/*
 * Tests the live wallpaper service under Robolectric: its registration as a wallpaper, the ad
 * requests made when an engine starts, and how frames are drawn onto a 480x800 bitmap through the
 * proxy surface from Host. Drawing is checked through the shadow bitmap's description, which gains
 * one line for each bitmap drawn on it. DRAWN is the template for the line of frame n. The @After
 * hook stops any engine whose timer a test left running.
 */
package com.zaldedex.salena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoviesServiceTest {
	private final MoviesService service = Robolectric.setupService(MoviesService.class);
	private final Bitmap surface = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	private MoviesService.FerrariEngine engine;
	/**
	 * %02d pads the frame number, so frame 3 reads ferrari_03. The 480x800 size equals the
	 * surface, showing each frame is stretched to fill it.
	 */
	private static final String DRAWN = "Bitmap for resource:com.zaldedex.salena:drawable/ferrari_%02d at (0.0,0.0) with height=800.0 and width=480.0";

	@After
	public void destroyEngine() {
		// Engines whose mTimer was never set are skipped.
		if (engine != null && engine.mTimer != null) engine.onDestroy();
	}

	/**
	 * Reports a 480x800 surface, then visibility, so the new engine draws once. onCreate is not
	 * called here, so no timer runs.
	 */
	private void showOn(Bitmap surface, boolean preview) {
		engine = Host.engine(service, surface, preview, () -> {});
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
	}

	@Test
	public void listedAsLiveWallpaper() throws Exception {
		PackageManager pm = service.getPackageManager();
		List<ResolveInfo> found = pm.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(1, found.size());
		assertEquals(MoviesService.class.getName(), found.get(0).serviceInfo.name);
		assertEquals("android.permission.BIND_WALLPAPER", found.get(0).serviceInfo.permission);
		// WallpaperInfo parses the service's wallpaper meta-data and throws if it is missing or
		// malformed.
		WallpaperInfo info = new WallpaperInfo(service, found.get(0));
		assertEquals(service.getString(R.string.app_name), info.loadLabel(pm).toString());
	}

	@Test
	public void engineStartAsksForBothAds() {
		engine = (MoviesService.FerrariEngine) service.onCreateEngine();
		engine.onCreate(null);
		// Order matters: the notification request is logged before the icon request.
		assertEquals("[notification ad requested: YOUR_NOTIFICATION_AD_ID, icon ad requested: YOUR_ICON_AD_ID]",
				ShadowLog.getLogsForTag("AdController").stream().map(log -> log.msg).toList().toString());
		engine.onDestroy();
		// A cancelled java.util.Timer throws IllegalStateException on schedule, which proves
		// onDestroy cancelled it.
		assertThrows(IllegalStateException.class, () -> engine.mTimer.schedule(null, 0));
	}

	@Test
	public void backgroundIsStretchedWhenVisibleInPreviewAndNot() {
		showOn(surface, true);
		showOn(surface, false);
		String background = String.format(DRAWN, 0);
		// Both the preview and the normal engine draw frame 0 on the same bitmap, so two identical
		// lines follow the header.
		assertEquals("Bitmap (480 x 800)\n" + background + "\n" + background, shadowOf(surface).getDescription());
	}

	@Test
	public void nothingDrawnWhenNotVisibleOrWithoutCanvas() {
		engine = Host.engine(service, surface, false, () -> {});
		engine.onVisibilityChanged(false);
		// An engine that is never made visible draws nothing, so only the header line remains.
		assertEquals("Bitmap (480 x 800)", shadowOf(surface).getDescription());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Stdout is swapped to capture the "Canvas null" the engine prints when lockCanvas returns
		// null. The finally block puts it back even if the call throws.
		System.setOut(new PrintStream(printed));
		try {
			showOn(null, false);
		} finally {
			System.setOut(out);
		}
		assertEquals("Canvas null", printed.toString().trim());
	}

	@Test
	public void framesRunOneToElevenThenBackToZero() {
		showOn(surface, false);
		// After onCreate and onDestroy, mTimerTask is still set but no timer runs it, so the loop
		// steps frames by hand.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onDestroy();
		for (int tick = 1; tick <= 13; tick++) {
			engine.mTimerTask.run();
			String drawn = shadowOf(surface).getDescription();
			// The frame is tick % 12: ticks 1 to 11 draw ferrari_01 to ferrari_11, 12 wraps to
			// ferrari_00 and 13 gives ferrari_01.
			assertTrue(drawn, drawn.endsWith(String.format(DRAWN, tick % 12)));
		}
	}
}
