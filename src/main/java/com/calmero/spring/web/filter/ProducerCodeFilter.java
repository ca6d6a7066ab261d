package com.calmero.spring.web.filter;

import com.calmero.producerservice.client.LegacyProducerClient;
import com.calmero.spring.security.core.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.GenericFilterBean;

public class ProducerCodeFilter extends GenericFilterBean {

	private static final Logger logger = Logger.getLogger( ProducerCodeFilter.class.getName() );
	
	private boolean allProducers;
	
	/**
	 * Session key; its value is a ProducerInfo.
	 */
	public static final String SESSION_PRODUCERCODES = "SESSION_PRODUCERCODES";
	
	private LegacyProducerClient client;

	@Override
	public void destroy() {
		
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		
		// Assumes an authenticated context whose principal is a UserInfo; otherwise this throws
		// before the chain continues.
		UserInfo userInfo = (UserInfo) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		// The no-argument getSession() calls below create a session if none exists yet.
		HttpServletRequest servletrequest = (HttpServletRequest) request;

		//get the list of producers from legacy, if not already on the session
		if(null == servletrequest.getSession().getAttribute(SESSION_PRODUCERCODES)){
			
			List<String> producerList = new ArrayList<String>();
			// Nothing is stored when this fails, so the lookup is retried on the next request of
			// the session.
			try {
				
				//allProducers=true if we want all the producer codes, even if they are not ACTIVE
				
				if(allProducers){
					producerList = client.getAllNonRestrictedProducerCodes(userInfo.getPrimaryGat(), userInfo.getCustomerId());
				}
				else{
					producerList = client.getActiveNonRestrictedProducerCodes(userInfo.getPrimaryGat(), userInfo.getCustomerId());
				}
			
				//Wrap the producer codes for this user so later requests can read them from the session
				ProducerInfo producerInfo = new ProducerInfo(producerList);
			
				//Store the producerInfo object in the session
				servletrequest.getSession().setAttribute(SESSION_PRODUCERCODES, producerInfo); 
			
			}
			catch(Exception pe) {
				// Failure is only logged; the request still proceeds without producer codes in the
				// session.
				logger.log(Level.SEVERE, "Problem with the PRODUCER service ", pe);		
			}
		
		}
		
		//Keep moving
		chain.doFilter(request, response);
		
	}

	public boolean isAllProducers() {
		return allProducers;
	}

	public void setAllProducers(boolean allProducers) {
		this.allProducers = allProducers;
	}

	public LegacyProducerClient getClient() {
		return client;
	}

	/**
	 * Must be set before the first request, or the lookup fails and is only logged.
	 */
	public void setClient(LegacyProducerClient client) {
		this.client = client;
	}
	
}
