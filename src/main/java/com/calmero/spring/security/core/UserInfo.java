/*
 * Holds a primary gat and customer id fixed at construction, exposes them through getters only,
 * and is Serializable with a fixed version id.
 */
package com.calmero.spring.security.core;

import java.io.Serializable;

/**
 * The signed-in user, the authentication principal that ProducerCodeFilter reads.
 */
public class UserInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String primaryGat;
	
	private String customerId;
	
	/**
	 * Neither value is checked, so nulls are kept as given.
	 */
	public UserInfo(String primaryGat, String customerId){
		this.primaryGat = primaryGat;
		this.customerId = customerId;
	}
	
	public String getPrimaryGat() {
		return primaryGat;
	}
	public String getCustomerId() {
		return customerId;
	}

}
