/*
 * Holds one part of a multipart form, either a file or a text field: a field name, an optional
 * file name, a content type and a body. The body comes either as an InputStream or as a byte
 * array, depending on the constructor used. All fields can be replaced later through the setters.
 */
package com.lanveria.php;

import java.io.InputStream;

/**
 * Form表单代表表单中的一个控件，一个大表单就是这些控件的混合。控件可以是file类型，也可以是text的
 */
public class PhpFormPart {

	private String fileName;

	private String fieldName;

	private InputStream inputStream;

    // 默认的ContentType, 
	//对于HTTP来说，rfc中定义的application/octet-stream指的就是二进制数据流
	private String contentType = "application/octet-stream"; 

	/**
	 * Holds the body only when the byte-array constructor is used; the stream constructor leaves
	 * it null, and the other constructor likewise leaves inputStream null.
	 */
	private byte[] data;

	/**
	 * Both constructors assign contentType directly, so passing null replaces the octet-stream
	 * default with null.
	 */
	public PhpFormPart(InputStream inputStream, String fileName, String fieldName,
			String contentType) {
		this.inputStream = inputStream;
		this.fileName = fileName;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}

	public PhpFormPart(byte[] data, String fileName, String fieldName,
			String contentType) {
		this.data = data;
		this.fileName = fileName;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}

	public void setFieldName( String fieldName ) {
		this.fieldName = fieldName;
	}
	
	public String getFieldName() {
		return fieldName;
	}

	public String getContentType() {
		return contentType;
	}

	public byte[] getData() {
		return data;
	}

	public String getFileName() {
		return fileName;
	}

	public InputStream getInputStream() {
		return inputStream;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setInputStream(InputStream inputStream) {
		this.inputStream = inputStream;
	}

}
