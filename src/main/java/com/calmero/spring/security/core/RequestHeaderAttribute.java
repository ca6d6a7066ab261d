/*
 * Declares a type whose getValues returns an array of its own type.
 */
package com.calmero.spring.security.core;

public interface RequestHeaderAttribute {

	RequestHeaderAttribute[] getValues();
}
