package com.zenbeno.model;

/**
 * An Alipay order: the order string for the Alipay SDK and its trade number.
 */
public class RechargeALiPayModel {

	/**
	 * Both fields are null until set.
	 */
	private String body;
	private String outTradeNo;

	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getOutTradeNo() {
		return outTradeNo;
	}
	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}
}
