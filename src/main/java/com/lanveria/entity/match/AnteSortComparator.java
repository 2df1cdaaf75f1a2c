/*
 * Compares two TableInfo objects by getPlay() for TableListManager.sortByAnte; the flag picks the
 * direction.
 */
package com.lanveria.entity.match;

import com.lanveria.db.TableInfo;

import java.util.Comparator;

class AnteSortComparator implements Comparator {
	final TableListManager owner;

	AnteSortComparator(TableListManager tablelistmanager,boolean flag) {
		super();
		owner = tablelistmanager;
		descending = flag;
	}

	public int compare(Object first, Object second) {
		TableInfo tableinfo = (TableInfo) first;
		TableInfo tableinfo1 = (TableInfo) second;
		// The result is second minus first, so with plays 3 and 7 it is 4 and the 7 sorts first
		// when descending.
		int i = tableinfo1.getPlay() - tableinfo.getPlay();
		if (!descending)
			i = -i;
		return i;
	}

	public boolean equals(Object obj) {
		return true;
	}

	private final boolean descending;
}
