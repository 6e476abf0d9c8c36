// Stand-in for the app's widget server and push registration server, which can't be had here:
// the JDK's built-in HTTP server on port 8000 (the port the app names).
//   GET  /proc/social/random_people_widget?fcntry=XX  one random person of that country
//        ("All", or a country it has nobody from: anyone) as id~name~location~message~imageUrl
//   GET  /proc/social/picture/<id>.png                 that person's picture, a PNG it makes
//   POST /gcmhandler/register                          keeps and prints a device's registration;
//        400 when regId is missing
// Start: java stubs/server/stub/StubServer.java [port]
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class StubServer {

	/** id, name, location, message, country, picture colour */
	static final String[][] PEOPLE = {
		{ "101", "Anna Schmidt", "Berlin", "Looking forward to the weekend!", "DE", "3366CC" },
		{ "102", "Lukas Weber", "Hamburg", "New job, new city.", "DE", "CC6633" },
		{ "103", "Emily Clark", "Boston", "Coffee first.", "US", "33AA55" },
		{ "104", "Marie Dubois", "Lyon", "Bonjour tout le monde", "FR", "AA3388" },
		{ "105", "Ravi Kumar", "Pune", "Cricket tonight?", "IN", "DDAA22" },
	};

	/** devuid -> the fields of its last registration */
	public static final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

	private static final Random random = new Random();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/proc/social/random_people_widget", StubServer::randomPerson);
		server.createContext("/proc/social/picture/", StubServer::picture);
		server.createContext("/gcmhandler/register", StubServer::register);
		server.start();
		System.out.println("stub server on http://127.0.0.1:" + port);
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8000);
	}

	static Map<String, String> parseForm(String form) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (form == null || form.isEmpty())
			return fields;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	static void randomPerson(HttpExchange exchange) throws IOException {
		String country = parseForm(exchange.getRequestURI().getRawQuery()).getOrDefault("fcntry", "All");
		List<String[]> matching = new ArrayList<>();
		for (String[] person : PEOPLE) {
			if (person[4].equalsIgnoreCase(country))
				matching.add(person);
		}
		if (matching.isEmpty())
			matching = List.of(PEOPLE);
		String[] person = matching.get(random.nextInt(matching.size()));
		String host = exchange.getRequestHeaders().getFirst("Host");
		String body = person[0] + "~" + person[1] + "~" + person[2] + "~" + person[3] + "~http://" + host
				+ "/proc/social/picture/" + person[0] + ".png";
		reply(exchange, 200, "text/plain", body.getBytes(StandardCharsets.UTF_8));
	}

	static void picture(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/proc/social/picture/".length());
		for (String[] person : PEOPLE) {
			if (name.equals(person[0] + ".png")) {
				BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
				for (int x = 0; x < 48; x++)
					for (int y = 0; y < 48; y++)
						image.setRGB(x, y, Color.decode("#" + person[5]).getRGB());
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				reply(exchange, 200, "image/png", png.toByteArray());
				return;
			}
		}
		reply(exchange, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
	}

	static void register(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			reply(exchange, 405, "text/plain", new byte[0]);
			return;
		}
		Map<String, String> fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String regId = fields.get("regId");
		if (regId == null || regId.isEmpty()) {
			reply(exchange, 400, "text/plain", "regId is missing".getBytes(StandardCharsets.UTF_8));
			return;
		}
		devices.put(fields.getOrDefault("devuid", ""), fields);
		System.out.println("registered device " + fields);
		reply(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
