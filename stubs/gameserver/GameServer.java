/* Stand-in for the game services server (configuration, highscores, analytics, ads): serves
 * 127.0.0.1 at a free port, sets norrara.api.url to it, prints and keeps each request. */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GameServer {
	public final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	private HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String request = exchange.getRequestURI().getPath() + " " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
				System.out.println(request);
				requests.add(request);
				int status = 200;
				String answer = "{}";
				try {
					JSONObject body = new JSONObject(request.substring(request.indexOf(' ') + 1));
					if (body.optString("publisher").isEmpty()) {
						status = 400;
					} else if (request.startsWith("/ad ")) {
						status = body.optBoolean("test") ? 200 : 404;
						answer = "{\"text\":\"Penalty League Pro\",\"url\":\"market://details?id=air.app.PenaltyLeague\"}";
					}
				} catch (Exception e) {
					status = 400;
				}
				byte[] bytes = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(status, bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
		System.setProperty("norrara.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	public void stop() {
		server.stop(0);
	}
}
