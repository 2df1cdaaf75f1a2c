/*
 * Sends a Members.setMoney request with fixed parameters stype 0, sflag 0 and an empty sext, then
 * lets DailyTaskRepository.handleSetMoneyResponse store the returned mmoney when the response
 * status is 0. After the task completes, the callback is passed to the response's notifyCallback.
 */
package com.lanveria.entity.DailyTasks;

import com.lanveria.ConnectCallback;
import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

import java.util.TreeMap;

class SetMoneyTask extends BaseTask{
	    final DailyTaskRepository taskRepository;
		private final ConnectCallback callback;
	     PhpResponse request = new PhpResponse();
	
		
		SetMoneyTask(DailyTaskRepository taskRepository, ConnectCallback callback){
			
			this.taskRepository = taskRepository;
			this. callback= callback;
		}
		
		@Override
		public void doInBackground() {
			  TreeMap params = new TreeMap();
		      params.put("stype", Integer.valueOf(0));
		      params.put("sflag", Integer.valueOf(0));
		      params.put("sext", "");
		      // The client is local to this call, so onCancelled has no reference with which to
		      // abort it.
		      PhpRequest client = new PhpRequest();
		      client.setMode(0);
		      client.send(this.request, "Members.setMoney", params, ApiConstants.MEMBERS_SET_MONEY_TIMEOUT);
		      if (this.request.status == 0)
		    	  taskRepository.handleSetMoneyResponse(this.request);
		}

		@Override
		public void onPostExecute() {
		this.request.notifyCallback(this.callback);
		}

		@Override
		public void onCancelled() {
			
		}


	}
