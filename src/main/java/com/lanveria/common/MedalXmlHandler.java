package com.lanveria.common;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import com.lanveria.common.utils.SettingsStore;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.OrderRecord;

/**
 * Stores each parsed medal as an OrderRecord row. Old rows are cleared when parsing starts.
 */
class MedalXmlHandler extends DefaultHandler {

	private ArrayList parsedMedals = null;

	GameDataStore database;

	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// 不加载外部实体
		return new InputSource(new StringReader(""));
	}

	@Override
	public void endDocument() {

		// Rows are inserted only at the end of the document, and the pulled flag is set after
		// that.
		Iterator it = parsedMedals.iterator();
		while (it.hasNext()) {
			OrderRecord mitem = (OrderRecord) it.next();
			database.insertMedal(mitem);
		}
		SettingsStore.getInstance().setBoolean("pulled_medal_xml", true);

	}

	@Override
	public void startDocument() {
		parsedMedals = new ArrayList();
		database = new GameDataStore();
		database.clearMedals();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attr) {

		if ("medal".equals(qName)) {
			OrderRecord ms = new OrderRecord();
			// Each attribute goes to its field: mdid to medalId, mdsid to medalSetId, mdtype to type,
			// mdcount to count, mdlimit1 to limit, mdlevel to level, mdname to name, mdquality
			// to quality and mddesc to desc. A missing numeric attribute throws
			// NumberFormatException.
			ms.medalId = Integer.valueOf(attr.getValue(attr.getIndex("mdid")));
			ms.medalSetId = Integer
					.valueOf(attr.getValue(attr.getIndex("mdsid")));
			ms.type = Integer
					.valueOf(attr.getValue(attr.getIndex("mdtype")));
			ms.count = attr.getValue(attr.getIndex("mdcount"));
			ms.limit = attr.getValue(attr.getIndex("mdlimit1"));
			ms.level = Integer.valueOf(attr.getValue(attr
					.getIndex("mdlevel")));
			ms.name = attr.getValue(attr.getIndex("mdname"));
			ms.quality = Integer.valueOf(attr.getValue(attr
					.getIndex("mdquality")));
			ms.desc = attr.getValue(attr.getIndex("mddesc"));
			parsedMedals.add(ms);
		}

	}
}
