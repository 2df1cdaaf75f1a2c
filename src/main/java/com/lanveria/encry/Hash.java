package com.lanveria.encry;

import com.lanveria.common.LanveriaApp;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of the installed package file ("binHash"), or null when it cannot be read.
 */
public class Hash {
	public String giveHash() {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(LanveriaApp.getInstance().getPackageCodePath());
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					md.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return Md5.hex(md.digest());
		} catch (Exception e) {
			return null;
		}
	}
}
