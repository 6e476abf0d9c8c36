package com.norlalor.procallercaller.id.call.location.number.search.billing;

/**
 * 结算异常
 * 
 * 
 */
public class BillingException extends Exception {
	private static final long serialVersionUID = 1L;

	public BillingException() {
		super();
	}

	public BillingException(String mess) {
		super(mess);
	}
}
