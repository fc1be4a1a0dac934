// Stand-in for the NMA API server, which can't be reached here: java stubs/NMAServer.java PORT APIKEY...
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class NMAServer {

	static final int CALLS_AN_HOUR = 800;
	static Set<String> keys;
	static long hour = -1;
	static int left;

	public static void main(String[] args) throws IOException {
		keys = new HashSet<>(Arrays.asList(args).subList(1, args.length));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/publicapi/verify", ex -> answer(ex, handle(false, params(ex.getRequestURI().getRawQuery()))));
		server.createContext("/publicapi/notify", ex -> answer(ex, handle(true, params(new String(ex.getRequestBody().readAllBytes(), UTF_8)))));
		server.start();
	}

	static Map<String, String> params(String form) {
		Map<String, String> params = new HashMap<>();
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], UTF_8) : "");
		}
		return params;
	}

	static synchronized String handle(boolean notify, Map<String, String> params) {
		long now = System.currentTimeMillis();
		if (now / 3600000 != hour) {
			hour = now / 3600000;
			left = CALLS_AN_HOUR;
		}
		long resettimer = 60 - now / 60000 % 60;
		if (left == 0) {
			return "<error code=\"402\" resettimer=\"" + resettimer + "\">No calls left this hour.</error>";
		}
		left--;
		String apikey = params.getOrDefault("apikey", "");
		long valid = Arrays.stream(notify ? apikey.split(",") : new String[] {apikey}).filter(keys::contains).count();
		if (valid == 0) {
			return "<error code=\"401\">The API key is not valid.</error>";
		}
		if (notify) {
			for (String field : new String[] {"application", "event", "description"}) {
				if (params.getOrDefault(field, "").isEmpty()) {
					return "<error code=\"400\">The parameter " + field + " is empty.</error>";
				}
			}
			// Prints each accepted notification to standard output instead of pushing it to the
			// devices of the listed keys, as the NMA service does.
			System.out.printf("[priority %s] %s: %s - %s (%s, to %d keys)%n", params.get("priority"), params.get("application"),
					params.get("event"), params.get("description"), params.get("content-type"), valid);
		}
		return "<success code=\"200\" remaining=\"" + left + "\" resettimer=\"" + resettimer + "\"/>";
	}

	static void answer(HttpExchange ex, String xml) throws IOException {
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nma>" + xml + "</nma>").getBytes(UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

}
