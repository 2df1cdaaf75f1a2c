/*
 * Builds a multipart/form-data body in memory and posts it with PhpRequest.exchange, returning the
 * reply as UTF-8 text or null. The body holds one part per entry of fields, then the file as part
 * "file" typed image/jpeg, then the closing boundary; any IOException, including a missing file,
 * is logged and gives null.
 */
package com.lanveria.php;

import com.lanveria.common.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Photo upload: one multipart/form-data POST of the text fields and the file (part "file").
 */
public class PictureUploader {
	private static final String BOUNDARY = "----LanveriaFormBoundary";

	/** Returns the reply text, null on failure. */
	public static String uploadFile(String url, String filePath, Map fields) {
		try {
			File file = new File(filePath);
			PhpFormPart part = new PhpFormPart(new FileInputStream(file), file.getName(), "file", "image/jpeg");
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (Object o : fields.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
						+ e.getValue() + "\r\n").getBytes("UTF-8"));
			}
			body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getFieldName()
					+ "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getContentType()
					+ "\r\n\r\n").getBytes("UTF-8"));
			InputStream in = part.getInputStream();
			byte[] buf = new byte[8192];
			// Copies the file in 8 KB reads; the loop ends when read returns -1 at end of stream.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			// The leading CRLF ends the file's data, and the trailing "--" closes the form.
			body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// A fresh PhpRequest has retries 0, so the upload gets one attempt with a 30 s
			// timeout.
			byte[] reply = new PhpRequest().exchange(url, "multipart/form-data; boundary=" + BOUNDARY,
					body.toByteArray(), 30000);
			return reply == null ? null : new String(reply, "UTF-8");
		} catch (IOException e) {
			Logger.logError("PictureUploader", e);
			return null;
		}
	}
}
