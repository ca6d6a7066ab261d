// Stand-in for the legacy producer service's client, which cannot be had here: it answers from
// the producer records it is given, one a line: "gat customerId producerCode status restricted".
package com.calmero.producerservice.client;

import java.util.ArrayList;
import java.util.List;

public class LegacyProducerClient {
	
	private List<String> records;
	
	public LegacyProducerClient(List<String> records){
		this.records = records;
	}
	
	public List<String> getActiveNonRestrictedProducerCodes(String primaryGat, String customerId) {
		return codes(primaryGat, customerId, true);
	}
	
	public List<String> getAllNonRestrictedProducerCodes(String primaryGat, String customerId) {
		return codes(primaryGat, customerId, false);
	}
	
	private List<String> codes(String primaryGat, String customerId, boolean activeOnly) {
		List<String> codes = new ArrayList<String>();
		for(String record : records){
			String[] field = record.trim().split("\\s+");
			if(field[0].equals(primaryGat) && field[1].equals(customerId) && !Boolean.parseBoolean(field[4])
					&& (!activeOnly || "ACTIVE".equals(field[3]))){
				codes.add(field[2]);
			}
		}
		return codes;
	}

}
