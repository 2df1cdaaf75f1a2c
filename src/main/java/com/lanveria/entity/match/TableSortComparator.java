package com.lanveria.entity.match;

import com.lanveria.db.TableInfo;

import java.util.Comparator;

/**
 * Orders by sortKey: 1 is tid, 2 getPlayerMax, 3 getPlayerMin, 4 getPlay. Any other key makes all
 * tables equal. The difference is second minus first, so descending true puts the largest first.
 */
class TableSortComparator implements Comparator {
	final TableListManager owner;
	TableSortComparator(TableListManager tablelistmanager,int key, boolean flag) {
		super();
		owner = tablelistmanager;
		sortKey = key;
		descending = flag;
	}

	@Override
	public int compare(Object first, Object second) {
		TableInfo tableinfo = (TableInfo) first;
		TableInfo tableinfo1 = (TableInfo) second;
		int i = 0;
		if (sortKey == 1)//编号
			i = tableinfo1.getTid() - tableinfo.getTid();
		else if (sortKey == 2)//盲注
			i = tableinfo1.getPlayerMax() - tableinfo.getPlayerMax();
		else if (sortKey == 3)//服务费
			i = tableinfo1.getPlayerMin() - tableinfo.getPlayerMin();
		else if (sortKey == 4)//桌位
			i = tableinfo1.getPlay() - tableinfo.getPlay();
		if (!descending)
			i = -i;
		return i;
	}

	public boolean equals(Object obj) {
		return true;
	}

	private final int sortKey;
	private final boolean descending;
}
