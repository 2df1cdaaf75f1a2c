/*
 * Fetches the file named by ApiConstants.defaultSystemDataUrl, gunzips it and SAX-parses it with
 * an ExpLevelXmlHandler, which writes the levels through the helper's database when the document
 * ends. The whole download runs on the calling thread. Network, parse and parser-setup errors are
 * logged and not rethrown, so a caller cannot tell a failed refresh from a successful one.
 */
package com.lanveria.db;

import android.content.Context;

import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.php.HostSetting;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

class ExpLevelLoader {

    final DBHelper helper;

    ExpLevelLoader(DBHelper helper) {
        this.helper = helper;
    }

    final void download(Context context) {
        try {
            ExpLevelXmlHandler handler = new ExpLevelXmlHandler(helper);

            URLConnection connection = new URL(
                    HostSetting.url(ApiConstants.defaultSystemDataUrl)).openConnection();
            // Only the read timeout is set here; connection setup uses the URLConnection default.
            connection.setReadTimeout(10000);
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            try {
                httpConnection.setDoInput(true);
                InputStream input = httpConnection.getInputStream();
                try {
                    // The body is ungzipped before parsing, so a plain XML response fails in the
                    // GZIPInputStream constructor with an IOException that is logged below.
                    SAXParserFactory.newInstance().newSAXParser()
                            .parse(new GZIPInputStream(input), handler);
                } finally {
                    // The nested finally blocks close the stream and disconnect even when parsing
                    // throws.
                    input.close();
                }
            } finally {
                httpConnection.disconnect();
            }
            return;
        } catch (MalformedURLException e) {
            Logger.logError(this, e);
        } catch (IOException e) {
            Logger.logError(this, e);
        } catch (SAXException e) {
            Logger.logError(this, e);
        } catch (ParserConfigurationException e) {
            Logger.logError(this, e);
        } catch (FactoryConfigurationError e) {
            Logger.logError(this, e.getException());
        }
    }

    /**
     * Delegates to download with the same context.
     */
    public void load(Context context) {
        download(context);
    }

}
