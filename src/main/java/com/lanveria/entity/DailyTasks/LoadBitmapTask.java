/*
 * Downloads one image by URL, stores it in the repository's bitmapCache under that URL and saves
 * it with SdBitmapCache. The callback gets onConnected after every run with no result passed, so
 * it must read the image from bitmapCache; cancellation does nothing.
 */
package com.lanveria.entity.DailyTasks;

import android.graphics.Bitmap;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.SdBitmapCache;
import com.lanveria.php.PhpRequest;

class LoadBitmapTask extends BaseTask{
	    final DailyTaskRepository taskRepository;
		private final LanveriaActivity activity;
		private final String imageUrl;
		private final ConnectCallback callback;
		
		
		LoadBitmapTask(DailyTaskRepository taskRepository,String imageUrl, LanveriaActivity activity,ConnectCallback callback){
			this.taskRepository = taskRepository;
			this.imageUrl = imageUrl;
			this.activity = activity;
			this.callback = callback;
		}

		@Override
		public void doInBackground() {
			
			 Bitmap bitmap = PhpRequest.downloadBitmap(this.imageUrl);
		      // Keyed by the URL string, so loading the same URL again replaces the earlier entry.
		      this.taskRepository.bitmapCache.put(this.imageUrl, bitmap);
		      System.out.println("bitmap"+bitmap);
		      SdBitmapCache.saveBitmap(this.activity, this.imageUrl, bitmap);
		      System.out.println("bitmap"+bitmap);
			
		}

		@Override
		public void onPostExecute() {
			this.callback.onConnected();
		}

		@Override
		public void onCancelled() {
			
		}

	}
