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
		 		// Rank 0 for status 1, 1 for status 0, 2 for the rest; equal ranks compare equal.
		 		return (a == 1 ? 0 : a == 0 ? 1 : 2) - (b == 1 ? 0 : b == 0 ? 1 : 2);
		}
		
		@Override
		public int compare(Object a, Object b){
			return compareStatus((Map)a,(Map)b);
		}
	   }
