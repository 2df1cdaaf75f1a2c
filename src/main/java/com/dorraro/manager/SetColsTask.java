/*
 * Sends a best-hand record through "Members.setCols" and never reads the reply.
 */
package com.dorraro.manager;

import java.util.TreeMap;

import com.lanveria.common.BaseTask;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResponse;

class SetColsTask extends BaseTask
{
    PhpResponse request;
    String method="Members.setCols";

    String bestCards;
  private final int bestCardType;
    final SetColsAction action;

    SetColsTask(SetColsAction relatedAction,int card1, int card2, int card3, int card4, int card5, int bestCardType)
    {
	this.action= relatedAction;
	this.request = new PhpResponse();
	this.bestCardType = bestCardType;
        // Cards 12, 25, 38, 3 and 4 give the string "[12,25,38,3,4]".
        this.bestCards = ("[" + card1 + "," + card2 + "," + card3 + "," + card4 + "," + card5 + "]");
    }

    public void doInBackground()
    {
	TreeMap parameters = new TreeMap();
        TreeMap params = new TreeMap();
        params.put("bestCardType", this.bestCardType);
        params.put("bestCards", this.bestCards);
        // The type and the card string are nested under one "cols" entry rather than sent as
        // top-level parameters.
        parameters.put("cols", params);
		
        PhpRequest actor = new PhpRequest();
        actor.setMode(0);
        actor.send(this.request, this.method, parameters, ApiConstants.MEMBERS_SET_COLS_TIMEOUT);
	
    }

    /**
     * Nothing is read from the response, so a failed send goes unreported.
     */
    public void onPostExecute()
    {
    }

    public void onCancelled()
    {
    }
}
