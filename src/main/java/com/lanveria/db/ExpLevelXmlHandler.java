/*
 * SAX handler that turns each <exp> element's lid, exp and desc attributes into an ExpLevel and
 * collects them in document order. At end of document it inserts them all into exp_level_table in
 * one transaction through DBHelper.database. A new handler is built for each download, so the list
 * starts empty each time.
 */
package com.lanveria.db;

import android.content.ContentValues;

import java.io.StringReader;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ExpLevelXmlHandler extends DefaultHandler {
    final DBHelper helper;

    private ArrayList mArray = new ArrayList();

    ExpLevelXmlHandler(DBHelper dbh) {
        this.helper = dbh;

    }

    private void parseExpLevel(Attributes attrs) {
        ExpLevel level = new ExpLevel();
        level.setLevelId(attrs.getValue("lid"));
        level.setExp(attrs.getValue("exp"));
        level.setDesc(attrs.getValue("desc"));

        mArray.add(level);
    }

    /**
     * Needs helper.database open. A repeated lid breaks the primary key: insertOrThrow throws,
     * endTransaction rolls back every row of the batch, and the exception leaves endDocument.
     */
    private void saveExpLevels() {
        ArrayList levels;
        synchronized (DBHelper.LOCK) {
            this.helper.database.beginTransaction();
            try {

                levels = mArray;
                int length = levels.size();
                for (int i = 0; i < length; i++) {
                    ContentValues values = new ContentValues();
                    ExpLevel level = (ExpLevel) levels.get(i);
                    // For <exp lid="3" exp="1200" desc="x"/> the row becomes explevel_lid "3",
                    // explevel_exp "1200", explevel_desc "x"; the integer column's affinity stores
                    // "1200" as the number 1200.
                    values
                            .put(DbSchema.EXP_LEVEL_LID,
                                 level.getLevelId());
                    values
                            .put(DbSchema.EXP_LEVEL_EXP,
                                 level.getExp());
                    values
                            .put(DbSchema.EXP_LEVEL_DESC,
                                 level.getDesc());
                    this.helper.database
                            .insertOrThrow(DbSchema.EXP_LEVEL_TABLE_NAME,
                                           null,
                                           values);
                }
                this.helper.database.setTransactionSuccessful();
            } finally {
                this.helper.database.endTransaction();
            }
        }
    }

    // External entities in the downloaded document are never resolved.
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // Each external entity reference therefore expands to nothing instead of stopping the
        // parse.
        return new InputSource(new StringReader(""));
    }

    @Override
    public void endDocument() throws SAXException {
        this.saveExpLevels();
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // Compares the qualified name exactly, case and prefix included, so <EXP> or <ns:exp> is
        // skipped.
        if (name.equals("exp")) {
            parseExpLevel(attributes);
        }
    }

}
