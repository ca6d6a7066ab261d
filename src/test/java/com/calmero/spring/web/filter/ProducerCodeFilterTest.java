/*
 * Tests ProducerCodeFilter against five fixed records while signed in as gat G1, customer C1. Each
 * test sends requests through one shared MockHttpSession and reads back the stored ProducerInfo.
 * The security context is set before each test and cleared after, so no authentication is left on
 * the thread.
 */
package com.calmero.spring.web.filter;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.calmero.producerservice.client.LegacyProducerClient;
import com.calmero.spring.security.core.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

public class ProducerCodeFilterTest {

	/**
	 * For G1/C1, only P1 is active and unrestricted; P2 is inactive, P3 is restricted, and P4 and
	 * P5 belong to another customer or gat.
	 */
	private final LegacyProducerClient client = new LegacyProducerClient(asList(
			"G1 C1 P1 ACTIVE false", "G1 C1 P2 INACTIVE false", "G1 C1 P3 ACTIVE true",
			"G1 C2 P4 ACTIVE false", "G2 C1 P5 ACTIVE false"));
	private final ProducerCodeFilter filter = new ProducerCodeFilter();
	/**
	 * JUnit 4 builds a fresh instance per test, so every request() call within one test shares
	 * this session.
	 */
	private final MockHttpSession session = new MockHttpSession();

	@Before
	public void signIn() {
		SecurityContextHolder.getContext().setAuthentication(
				new TestingAuthenticationToken(new UserInfo("G1", "C1"), null, "ROLE_USER"));
	}

	@After
	public void signOut() {
		SecurityContextHolder.clearContext();
	}

	/** One request on the session; the chain holds a request only if it went on. */
	private MockFilterChain request() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		return chain;
	}

	private ProducerInfo stored() {
		return (ProducerInfo) session.getAttribute(ProducerCodeFilter.SESSION_PRODUCERCODES);
	}

	@Test
	public void storesActiveCodesOnceForTheSession() throws Exception {
		filter.setClient(client);
		// A non-null request on the chain means the filter let the request through.
		assertNotNull(request().getRequest());
		assertEquals(asList("P1"), stored().getProducerCodeList());

		// An empty client that still yields P1 shows the second request reuses the stored value
		// instead of looking codes up again.
		filter.setClient(new LegacyProducerClient(asList()));
		assertNotNull(request().getRequest());
		assertEquals(asList("P1"), stored().getProducerCodeList());
	}

	@Test
	public void allProducersKeepsInactiveCodes() throws Exception {
		filter.setClient(client);
		filter.setAllProducers(true);
		request();
		// The flag admits inactive P2, but restricted P3 stays out.
		assertEquals(asList("P1", "P2"), stored().getProducerCodeList());
	}

	@Test
	public void failedLookupIsRetriedOnTheNextRequest() throws Exception {
		// No client is set yet, and the request still passes on with nothing stored.
		assertNotNull(request().getRequest());
		assertNull(stored());

		filter.setClient(client);
		request();
		assertEquals(asList("P1"), stored().getProducerCodeList());
	}
}
