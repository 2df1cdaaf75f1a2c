/*
 * Fetches the mission list with the Missions.getById call, passing filter as an Integer, and lets
 * DailyTaskRepository.parseMissions fill missions when the response status is 0. The callback is
 * passed to the response's notifyCallback after the task completes.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class LoadMissionsTask extends BaseTask{
	    final DailyTaskRepository taskRepository;
	    private final int filter;
	    private final DailyTasksActivity activity;
		private final ConnectCallback callback;
	     PhpResponse request = new PhpResponse();
		 PhpRequest client = new PhpRequest();
		 
		 
		 LoadMissionsTask(DailyTaskRepository taskRepository,int filter,DailyTasksActivity activity, ConnectCallback callback){
			 this.taskRepository = taskRepository;
			 this.filter = filter;
			 this.activity = activity;
			 this. callback= callback;
		}

		@Override
		public void doInBackground() {

			 TreeMap params = new TreeMap();
		     params.put("filter", Integer.valueOf(this.filter)); 
		     this.client.setMode(0);
		     this.client.send(this.request, "Missions.getById", params, 15000);
		     if (this.request.status == 0)
		     taskRepository.parseMissions(this.request);

		}

		@Override
		public void onPostExecute() {
			// Skipped for a finishing activity, so no callback runs against a closing screen.
			if (!this.activity.isFinishing())
			      this.request.notifyCallback(this.callback);

		}

		@Override
		public void onCancelled() {
			// On cancel the request is aborted, the callback gets onLogout with an empty message,
			// and the activity is sent back.
			if (this.client != null)
			      this.client.abort();
			    this.callback.onLogout("");
			   this.activity.back();

		}

	}
