package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's two servers, which can't be reached here: apps.example (the settings JSON
 * settings4.html and the photos) and stats.example (the device id POST). It serves the files of one
 * folder by request path and records each POST body. The app's URLs stay as they are: proxy() points
 * java.net.URL's http traffic at this server on 127.0.0.1.
 */
public class StandInServer {
	public final List<String> posts = new CopyOnWriteArrayList<String>();
	final File folder;
	final HttpServer server;

	public StandInServer(File folder) throws IOException {
		this.folder = folder;
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	public void proxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		byte[] answer;
		int status = 200;
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			System.out.println("stand-in server: POST " + exchange.getRequestURI() + " " + body);
			posts.add(body);
			answer = "ok".getBytes("UTF-8");
		} else {
			// Unlike two separate hosts, this server ignores the host of a proxied request: only
			// the path picks the file, so both servers' paths map into one folder.
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				answer = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				answer = "not found".getBytes("UTF-8");
			}
		}
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

}
