/*
 * Comparator over TableInfo2 rows, fixed at construction to one sort key and one direction. Key 1
 * compares getTid, 2 getTblindmin, 3 getTbuymin and 4 getPlay. Any other key yields 0 for every
 * pair.
 */
package com.lanveria.entity.halllist;

import com.lanveria.db.TableInfo2;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
class RoomSortComparator implements Comparator {

	private final int sortKey;
	private final boolean ascending;
	final TableListManager owner;

	RoomSortComparator(TableListManager owner, int sort_key, boolean sort_asc) {
		this.owner = owner;
		sortKey = sort_key;
		ascending = sort_asc;
	}

	public int compare(Object first, Object second) {
		TableInfo2 server1 = (TableInfo2) first;
		TableInfo2 server2 = (TableInfo2) second;
		int compareResult = 0;

		if (sortKey == 1) { // option 1-id
			// The first value is subtracted from the second, so with ascending true larger values
			// come first: tids 5 and 9 give compare(5, 9) = 9 - 5 = 4, which puts 9 ahead.
			compareResult = server2.getTid() - server1.getTid();

		} else if (sortKey == 2) { // option2-blind
			compareResult = server2.getTblindmin() - server1.getTblindmin(); // server2-server1

		} else if (sortKey == 3) { // option3-carry
			compareResult = (int) (server2.getTbuymin() - server1.getTbuymin());

		} else if (sortKey == 4) { // option4-player
			compareResult = server2.getPlay() - server1.getPlay();
		}
		// With ascending false the sign flips, so the same pair gives -4 and 5 comes first.
		if (!ascending)
			compareResult = -compareResult;

		return compareResult;

	}

	@Override
	public boolean equals(Object other) {
		return true;
	}

}
