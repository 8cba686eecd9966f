package com.zaldedex.salena;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

/** The system's part, which Robolectric leaves out: a surface drawing on a bitmap (null: no canvas), and the preview flag. */
class Host {
	static MoviesService.FerrariEngine engine(MoviesService service, Bitmap surface, boolean preview, Runnable onPost) {
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) return surface == null ? null : new Canvas(surface);
					if (method.getName().equals("unlockCanvasAndPost")) onPost.run();
					return null;
				});
		return service.new FerrariEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}

			@Override
			public boolean isPreview() {
				return preview;
			}
		};
	}
}
