/*
 * Gives hall text views press feedback by tinting their compound drawables, kept in a drawable
 * array field that each touch refills. Any touch on the activity text also stops the activity's
 * twinkle animation.
 */
package com.lanveria.entity.hall;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanveria.fbid.R;

/**
 * Dims a TextView's compound drawables while it is pressed and restores them on ACTION_UP or ACTION_CANCEL.
 */
public class TabTouchListener implements View.OnTouchListener {
	final HallActivity activity;
	
	public TabTouchListener(HallActivity act) {
		activity = act;
		compoundDrawables = null;
	}
	
	Drawable[] compoundDrawables;

    @Override
    public boolean onTouch(View view, MotionEvent event) {   
    	// Stays true for views that are not TextViews and for text views without four compound
    	// drawables, so those touches are consumed. Handled text views return false, so their
    	// normal click handling still runs.
    	boolean retval = true;
    	
    	if(view instanceof TextView){
    		
    		{
    		// Overwritten on every touch, so the field only ever describes the view touched last.
    		compoundDrawables = ((TextView) view).getCompoundDrawables();
    		
    		// Runs for every touch event, not just a press, and before the drawable check, so it
    		// applies even without compound drawables.
    		if(view.getId() == R.id.text_activity){
    			activity.stopTwinkleAnimation();
    		}
    		
    		if(compoundDrawables==null || compoundDrawables.length!=4){
    			return retval;
    		}
    		
    		// mutate gives each drawable its own state, so the color filter does not spread to
    		// other views sharing the same resource.
    		for(int i = 0; i < compoundDrawables.length; i++){
    			if(compoundDrawables[i] != null)
    				compoundDrawables[i].mutate();    
    		}
    		
			// dim the compound drawables while pressed, restore them on release
			switch(event.getAction()) {   
	            case MotionEvent.ACTION_DOWN: 
	            	// DST_IN with alpha 100 scales each drawable's alpha to 100/255, about 39
	            	// percent, while the finger is down.
	            	for(int i = 0; i < compoundDrawables.length; i++){
	            		if(compoundDrawables[i] != null)
	            			compoundDrawables[i].setColorFilter(Color.argb(100, 0, 0, 0),PorterDuff.Mode.DST_IN);
	            	}
	            	((TextView)view).setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);      
	            	break;   
	            case MotionEvent.ACTION_UP: 
	            case MotionEvent.ACTION_CANCEL: 
	            	for(int i = 0; i < compoundDrawables.length; i++){
	            		if(compoundDrawables[i] != null)
	            			compoundDrawables[i].clearColorFilter();
	            	}
	            	((TextView)view).setCompoundDrawables(compoundDrawables[0],compoundDrawables[1],compoundDrawables[2],compoundDrawables[3]);            
	            	break;     	             
    		}
			retval = false;
    	   }
    	} 	
        return retval; 
    }   
}
