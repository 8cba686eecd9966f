/*
 * Runs the wallpaper end to end: an engine on a bitmap sized by -Dsize is created, sized and made
 * visible, left to draw for about ten seconds, then stopped, and a boot broadcast follows. Logs go
 * to stdout. Each post of a frame prints the latest drawn line of the bitmap's description.
 */
package com.zaldedex.salena;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Runs the wallpaper as the system would: mvn test -Dtest=Start [-Dsize=WIDTHxHEIGHT]. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		// Size is two integers joined by x: 1080x1920 gives width 1080, height 1920.
		String[] size = System.getProperty("size", "480x800").split("x");
		int width = Integer.parseInt(size[0]), height = Integer.parseInt(size[1]);
		MoviesService service = Robolectric.setupService(MoviesService.class);
		Bitmap surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		MoviesService.FerrariEngine engine = Host.engine(service, surface, false, () -> {
			String[] drawn = shadowOf(surface).getDescription().split("\n");
			System.out.println("posted: " + drawn[drawn.length - 1]);
		});
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, width, height);
		engine.onVisibilityChanged(true);
		// The engine's timer draws frames meanwhile.
		Thread.sleep(10500);
		engine.onDestroy();
		service.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling runs the boot receiver, whose ad request is logged to stdout.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
