/*
 * Static helpers for byte handling: two-byte big-endian writes into arrays, UTF-8 encoding with
 * fallbacks, cutting a string at its first semicolon, and a comma-separated hex dump.
 */
package com.dorraro.socket;

/**
 * 字节数据工具类
 * 
 */

public final class ByteUtils {
	
    /**
     * Stores val with the high byte first, so 0x1234 at off 5 gives b[5]=0x12 and b[6]=0x34.
     */
    public static void writeShort(byte[] b, int off, short val) {
    	b[ off ] = (byte)(( val >>> 8 ) & 0xFF);
    	b[ off + 1 ] = (byte)(( val >>> 0 ) & 0xFF);
    }

   public static byte[] toUtf8Bytes(final String value) {
	   byte [] ret = null;
	   
       if( value != null ) { 
    	   try {
        	   // Null input returns null; if UTF-8 encoding throws, the platform default charset
        	   // is the last fallback.
        	   ret = value.getBytes("UTF-8");
    	   }
    	   catch( Exception e ) {
        	   try {
            	   ret = value.getBytes("utf-8");
        	   }
        	   catch( Exception e2 ) {
            	   ret = value.getBytes();
        	   }
    	   }
       }
       
       return ret;
   }
   
	public static String stripAfterSemicolon(String str) {
		if( str == null ) return null;
		
		int semicolon = str.indexOf(";");
		if(semicolon != -1){
			str = str.substring(0, semicolon);
		}
		return str;
	}
   	
   public static void writeLengthPrefix(byte[] b) {
	   // The array's own length, cast to short, overwrites b[0] and b[1], so a 300-byte array gets
	   // 0x01 then 0x2C.
	   short val =(short)b.length;
	   b[0]= (byte)(( val >>> 8 ) & 0xFF);
	   b[1]= (byte)(( val >>> 0 ) & 0xFF);
   }
   
   
   public static String toHexString(byte[] b) {
	   if( b == null ) return null;
	   
	   String ret = "";
	   // Bytes are not zero-padded and each is followed by a comma, so {0x0A, 0xFF} becomes
	   // "a,ff,".
	   for( int i = 0; i < b.length; i++ )
		   ret += Integer.toHexString(b[i]&0xff)+",";
	   
	   return ret;
   }
}
