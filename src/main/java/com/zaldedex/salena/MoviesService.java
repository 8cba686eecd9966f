/*
 * Runs a live wallpaper that shows a looping slideshow of twelve drawables, ferrari_00 to
 * ferrari_11, each stretched to fill the surface. The engine builds the list of names in onCreate.
 * A Timer thread then draws the next frame every five seconds by looking each name up as a
 * drawable resource. onVisibilityChanged paints the first frame at once, and onSurfaceChanged
 * supplies the width and height used as the drawing rectangle. The canvas field is shared between
 * the timer thread and the main thread, and both draw methods are synchronized on the engine.
 */
package com.zaldedex.salena;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pad.android.xappad.AdController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoviesService extends WallpaperService {
	
	@Override
	public Engine onCreateEngine() {
		return new FerrariEngine();
	}
	class FerrariEngine extends Engine {
		private AdController notificationController;
		private AdController iconController;
		private SurfaceHolder holder;	
		private Bitmap mBackground;	
		private Bitmap logo;	
		private Canvas canvas;
		Timer mTimer;
		TimerTask mTimerTask;
		private String uri; 
		private List<String> logopathList=new ArrayList<String>();
		private int width;
		private int height;
		/**
		 * Index of the frame the timer drew last, from 0 to 11; onCreate resets it to 0.
		 */
		private int count;
		
		public void onCreate(final SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			
			notificationController = new AdController(getApplicationContext(), "YOUR_NOTIFICATION_AD_ID");
			notificationController.loadNotification();
			iconController = new AdController(getApplicationContext(), "YOUR_ICON_AD_ID");
			iconController.loadIcon();
			if(logopathList==null||(logopathList!=null&&logopathList.size()==0))
			{
				for(int i=0;i<12;i++)
				{
					// Pads the number to two digits: i=3 gives ferrari_03 and i=10 gives
					// ferrari_10, which match the drawable names.
					if(i<10)
					{
						uri="ferrari_0"+i;
					}
					else
					{
						uri="ferrari_"+i;
					}
					logopathList.add(uri);
				}
			}
			count=0;
			mTimer = new Timer();
			// Cycles through the frames every 5 seconds, wrapping back to the first one
			mTimerTask = new TimerTask() {
				public void run() {
					// Steps count through 1 to 11, and on the tick after frame 11 goes back to 0,
					// so the frames run 1, 2, …, 11, 0, 1, …
					if(count<11)
					{
						count=count+1;
						// The name is resolved to a resource ID at run time, and the cast below
						// expects a bitmap drawable.
						int imageResource = getResources().getIdentifier(logopathList.get(count), "drawable", getPackageName());
						Drawable image=getResources().getDrawable(imageResource);
						Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
						holder=getSurfaceHolder();
						// lockCanvas can return null when the surface isn't ready; drawMainLogo
						// then draws nothing and the unlock is skipped.
						canvas=holder.lockCanvas();
						drawMainLogo(bitmap);
						if(canvas!=null)holder.unlockCanvasAndPost(canvas);
						else System.out.println("Canvas null");		
					}
					else
					{
						count=0;
						int imageResource = getResources().getIdentifier(logopathList.get(0), "drawable", getPackageName());
						Drawable image=getResources().getDrawable(imageResource);
						Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
						holder=getSurfaceHolder();
						canvas=holder.lockCanvas();
						drawMainLogo(bitmap);
						if(canvas!=null)holder.unlockCanvasAndPost(canvas);
						else System.out.println("Canvas null");		
					}
				}
			};
			// The first frame comes after 5000 ms and the next ones every 5000 ms, all on the
			// Timer's own thread.
			mTimer.schedule(mTimerTask, 5000, 5000);
		}
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// Both branches repaint the background when the wallpaper becomes visible; when it is
			// hidden nothing is drawn, but the timer keeps running.
			if(visible&&isPreview())
			{
				holder=getSurfaceHolder();
				canvas=holder.lockCanvas();
				drawBackground();
				if(canvas!=null)holder.unlockCanvasAndPost(canvas);
				else System.out.println("Canvas null");
			}
			else if(visible&&!isPreview())
			{
				holder=getSurfaceHolder();
				canvas=holder.lockCanvas();
				drawBackground();
				if(canvas!=null)holder.unlockCanvasAndPost(canvas);
				else System.out.println("Canvas null");
			}
			
		}
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// Until this runs, both values are 0, so the drawing rectangle is empty.
			this.width=width;
			this.height=height;
			super.onSurfaceChanged(holder, format, width, height);

		}
		
		public void onDestroy() {
			super.onDestroy();
			// Stops any further ticks, though a tick that is already running may still finish.
			mTimer.cancel();
		}
		
		private synchronized void drawBackground() {
			try {
				if(canvas!=null)
				{
					// ferrari_00 is decoded once and kept for later visibility changes.
					if(mBackground==null)
					{
						mBackground=BitmapFactory.decodeResource(
								getResources(), R.drawable.ferrari_00);
					}
					canvas.drawBitmap(mBackground, null,new RectF(0,0,width,height), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		private synchronized void drawMainLogo(Bitmap bitmap) {
			try {
				if(canvas!=null&&bitmap!=null)
				{ 
					// A null source rectangle draws the whole bitmap scaled to width × height,
					// without keeping its aspect ratio.
					canvas.drawBitmap(bitmap,null, new RectF(0,0,width,height), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
