/*
 * Serializable holder exposing a map from RequestHeaderAttribute keys to string values.
 */
package com.calmero.spring.security.core;

import java.io.Serializable;
import java.util.Map;

public interface UserAttributeContainer extends Serializable {

	public Map<RequestHeaderAttribute, String> getUserAttributes();
}
