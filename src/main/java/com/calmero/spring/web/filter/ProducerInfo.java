/*
 * Serializable wrapper around a list of producer code strings, with a reflective multi-line
 * toString.
 */
package com.calmero.spring.web.filter;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ProducerInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<String> producerCodeList;
	
	public ProducerInfo(List<String> producerCodeList){
		// Keeps the caller's list reference itself, so later changes to that list show here.
		this.producerCodeList = producerCodeList;
	}
	
	public List<String> getProducerCodeList() {
		return producerCodeList;
	}
	public void setProducerCodeList(List<String> producerCodeList) {
		this.producerCodeList = producerCodeList;
	}

	@Override
	public String toString(){
		// Built by reflection, so new instance fields appear in the output without editing this
		// method.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
