/*
 * Stand-in for the weather service: GET /weather?city=NAME answers {"temp": ..., "conditions": ...}
 * from a file of "city,temperature,conditions" lines, and 404 for a city it doesn't hold.
 * Start: java stubs/weather/WeatherServer.java [port, default 8080]
 */
package weather;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class WeatherServer {

	public static HttpServer start(int port, String dataFile) throws IOException {
		Map<String, String> weather = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(dataFile))) {
			String[] fields = line.split(",");
			weather.put(fields[0], "{\"temp\":" + fields[1] + ",\"conditions\":\"" + fields[2] + "\"}");
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/weather", exchange -> {
			String body = weather.get(exchange.getRequestURI().getQuery().replaceFirst("^city=", ""));
			byte[] bytes = (body == null ? "{}" : body).getBytes("UTF-8");
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, "stubs/weather/weather.csv");
	}
}
