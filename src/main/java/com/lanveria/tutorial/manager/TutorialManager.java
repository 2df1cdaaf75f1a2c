/*
 * Holds tutorial progress state (index, target index, step id, a list and the current activity)
 * for other code to set and read, and launches SendResultTask. setActivity must be called before
 * sendResult, because that activity is handed to the task launcher.
 */
package com.lanveria.tutorial.manager;

import android.app.Activity;

import com.lanveria.ConnectCallback;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.SyncTaskLauncher;
import com.lanveria.fbid.R;
import com.lanveria.tutorial.TutorialView;

import java.util.ArrayList;
import java.util.List;

public class TutorialManager
{
	private int		index	= 0;
	/**
	 * Stays -1, like stepId, until a setter is called.
	 */
	private int		targetIndex	= -1;
	private List	list	= new ArrayList();
	private Activity activity;
	private int stepId = -1;
	TutorialView tutorialView;
	public TutorialManager(TutorialView tutorialView){
		this.tutorialView = tutorialView;
	}

	/**
	 * Falls back to 1 when parsing fails; "abc" gives 1, and null also gives 1 because
	 * Integer.parseInt throws NumberFormatException for it.
	 */
	final int getInt(String string)
	{
		int i = 1;
		try
		{
			i = Integer.parseInt(string);
		}
		catch(NumberFormatException ignored)
		{}
		return i;
	}
	public void setStepId(int i){
		stepId = i;
	}
	
	public void setTargetIndex(int targetIndex){
		this.targetIndex = targetIndex;
	}
	
	public void setActivity(Activity a){
		activity = a;
	}
	public int getStepId()
	{
		return stepId;
	}

	public int getIndex()
	{
		return index;
	}

	public List getList()
	{
		return list;
	}

	public int getTargetIndex()
	{
		return targetIndex;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public void setList(List list)
	{
		this.list = list;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
	
	public void sendResult(ConnectCallback connectCallback){
		// Passing this lets the task reach tutorialView once the reply arrives.
		SyncTaskLauncher.startSyncTask(activity, LanveriaApp.getInstance().getString(R.string.php_sendresult), false, new SendResultTask(this, connectCallback));
	}
}
