/*
 * Background task that reports one mission as finished with the Missions.finish call and a mission
 * parameter. DailyTaskRepository.handleFinishResponse parses the response only when its status is
 * 0, and once the task completes the callback is passed to the response's notifyCallback.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class FinishMissionTask extends BaseTask{
	final DailyTaskRepository taskRepository;
	private final  String missionName;
	private final  ConnectCallback  callback;
	PhpResponse request = new PhpResponse();
	PhpRequest client = new PhpRequest();

	FinishMissionTask(DailyTaskRepository taskRepository,String missionName, ConnectCallback callback){
		
		this.taskRepository = taskRepository;
		this.missionName = missionName;
		this.callback = callback;
	}


	@Override
	public void doInBackground() {
		 TreeMap params = new TreeMap();
	     params.put("mission", this.missionName);
	     this.client.setMode(0);;
	     this.client.send(this.request, "Missions.finish", params, 15000);
	     if (this.request.status == 0)
	    	 taskRepository.handleFinishResponse(this.request, this.missionName);

	}

	@Override
	public void onPostExecute() {
		this.request.notifyCallback(this.callback);
	}

	@Override
	public void onCancelled() { 
		// Cancelling aborts the request and reports through onLogout with an empty message.
		if (this.client != null) this.client.abort();
		this.callback.onLogout("");
         
	}
}
