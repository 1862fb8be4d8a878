/*
 * Plain holder for one billing point: public code, title, dec and priceStr texts.
 */
package com.galrovel.helper;

/**
 * 计费点信息
 */
public class ProductInfo {
	public String code;
	public String title;
	public String dec;
	public String priceStr;
}
