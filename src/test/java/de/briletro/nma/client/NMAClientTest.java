/*
 * Runs NMAClient against a local HttpServer started before each test and stopped after it. The
 * handler records the method, path, raw query and body of the last request into fields, then
 * replies with whatever status and answer the test set. Each test therefore sets answer first,
 * executes one request, and then checks both what was sent and how the reply was parsed.
 */
package de.briletro.nma.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.briletro.http.simplerequest.exception.ParserException;
import de.briletro.http.simplerequest.exception.StatusCodeException;
import de.briletro.nma.client.request.ContentType;
import de.briletro.nma.client.request.NotifyRequest;
import de.briletro.nma.client.request.Priority;
import de.briletro.nma.client.request.VerifyRequest;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NMAClientTest {

	private HttpServer server;
	private NMAClient client;
	/**
	 * Defaults to 200; JUnit 4 makes a new instance for each test, so the failure test's change
	 * never leaks into the others.
	 */
	private int status = 200;
	private String answer;
	private String method, path, query, body;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the client URL;
		// backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			path = exchange.getRequestURI().getPath();
			query = exchange.getRequestURI().getRawQuery();
			// The \A delimiter makes next() return the whole body as one token; an empty body
			// yields no token, hence the hasNext check.
			Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			body = scanner.hasNext() ? scanner.next() : "";
			// answer must be set before the request is made, or this line throws inside the
			// handler.
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// The base URL ends in a slash and the tests expect paths like /publicapi/notify, so
		// endpoint names are appended directly.
		client = new NMAClient("http://127.0.0.1:" + server.getAddress().getPort() + "/publicapi/");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void notifyPostsTheFormAndParsesSuccess() throws Exception {
		answer = "<nma><success code=\"200\" remaining=\"799\" resettimer=\"42\"/></nma>";
		NotifyRequest request = new NotifyRequest();
		request.addApiKey("k1");
		request.addApiKey("k2");
		request.setApplication("a");
		request.setEvent("e");
		request.setDescription("d");
		request.setPriority(Priority.EMERGENCY);
		request.setUrl("u");
		request.setContentType(ContentType.TEXT_HTML);

		NMAResult result = client.execute(request, new NMAResult());

		assertEquals("POST", method);
		assertEquals("/publicapi/notify", path);
		// Keys k1 and k2 travel as one apikey joined by a comma, encoded as %2C; EMERGENCY becomes
		// priority=2 and the slash of text/html becomes %2F.
		assertEquals("apikey=k1%2Ck2&application=a&event=e&description=d&priority=2&url=u&content-type=text%2Fhtml", body);
		assertEquals("success", result.getType());
		assertEquals("200", result.getCode());
		// Only remaining is parsed into a number here (799); code and resettimer come back as
		// strings.
		assertEquals(Integer.valueOf(799), result.getRemaining());
		assertEquals("42", result.getResettimer());
	}

	@Test
	public void verifyGetsWithTheKeyAndParsesError() throws Exception {
		answer = "<nma><error code=\"401\">bad key</error></nma>";
		VerifyRequest request = new VerifyRequest();
		request.setApiKey("k 1");

		NMAResult result = client.execute(request, new NMAResult());

		assertEquals("GET", method);
		assertEquals("/publicapi/verify", path);
		// The space in "k 1" is form-encoded as + in the query string.
		assertEquals("apikey=k+1", query);
		assertEquals("error", result.getType());
		assertEquals("401", result.getCode());
		assertEquals("bad key", result.getMessage());
	}

	@Test
	public void badStatusAndUnexpectedXmlAreErrors() throws Exception {
		VerifyRequest request = new VerifyRequest();
		request.setApiKey("k");
		// The body here would parse as a success, so getting a StatusCodeException proves the
		// status is checked before parsing; the message must quote both "'500 " and the body.
		status = 500;
		answer = "<nma><success code=\"200\"/></nma>";
		try {
			client.execute(request, new NMAResult());
			fail();
		} catch (StatusCodeException e) {
			assertTrue(e.getMessage().contains("'500 "));
			assertTrue(e.getMessage().contains(answer));
		}
		status = 200;
		// With the status back at 200, XML that is not an nma answer must give a ParserException
		// whose message contains the body.
		answer = "<html/>";
		try {
			client.execute(request, new NMAResult());
			fail();
		} catch (ParserException e) {
			assertTrue(e.getMessage().contains(answer));
		}
	}

}
