package com.lanveria.entity.DailyTasks;

import java.util.Comparator;
import java.util.Map;

class StatusComparator  implements Comparator{
	
	   final  DailyTasksAdapter adapter;
		
		StatusComparator(DailyTasksAdapter adapter) {
			this.adapter = adapter;
		}
		
		// Claimable tasks (status 1) first, then status 0, then the rest
		public  int compareStatus(java.util.Map  first, java.util.Map  second) {
		 	
		 		// Status must parse as an integer. A missing key becomes "null", and parseInt then
		 		// throws NumberFormatException.
		 		int a = Integer.parseInt(String.valueOf(first.get("status")));
		 		int b = Integer.parseInt(String.valueOf(second.get("status")));
		 		int result = -1;
                if(a==1){
                	result = -1;
                }else if(b==1){
                	result = 1;
                }else if(a!=0){
                	result = 1;
                }

		 		return result;
		}
		
		@Override
		public int compare(Object a, Object b){
			return compareStatus((Map)a,(Map)b);
		}
	   }
