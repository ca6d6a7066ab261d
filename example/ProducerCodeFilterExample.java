/*
 * Reads producer records from standard input, one per line, into a LegacyProducerClient and runs
 * one ProducerCodeFilter pass over a mock request. The user is built from the first two arguments,
 * and a third argument of "all" sets allProducers. It then prints whatever the session holds under
 * SESSION_PRODUCERCODES.
 */
import com.calmero.producerservice.client.LegacyProducerClient;
import com.calmero.spring.security.core.UserInfo;
import com.calmero.spring.web.filter.ProducerCodeFilter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Args: primaryGat customerId [all]; producer records on standard input. Prints the session's codes.
 */
public class ProducerCodeFilterExample {

	public static void main(String[] args) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		ProducerCodeFilter filter = new ProducerCodeFilter();
		// in.lines() drains all of standard input before the filter runs, so the input must reach
		// end of file first.
		filter.setClient(new LegacyProducerClient(in.lines().collect(Collectors.toList())));
		// The length check keeps a missing third argument from throwing, and any value other than
		// "all" leaves the flag false.
		filter.setAllProducers(args.length > 2 && "all".equals(args[2]));
		// The authentication is set before doFilter, so the principal is in place when the filter
		// runs; fewer than two arguments throws here.
		SecurityContextHolder.getContext().setAuthentication(
				new TestingAuthenticationToken(new UserInfo(args[0], args[1]), null, "ROLE_USER"));
		MockHttpServletRequest request = new MockHttpServletRequest();
		filter.doFilter(request, new MockHttpServletResponse(), new MockFilterChain());
		// getSession() on the mock request creates a session if none exists, so this prints null
		// when nothing was stored.
		System.out.println(request.getSession().getAttribute(ProducerCodeFilter.SESSION_PRODUCERCODES));
	}
}
