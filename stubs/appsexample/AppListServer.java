// Stand-in for the app-list host apps.example (stubs/): serves the files of stubs/appsexample by
// path on a port of this machine. The app reaches it through http.proxyHost / http.proxyPort.
// Start: java stubs/appsexample/AppListServer.java PORT (from the project folder).
package appsexample;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AppListServer {
	static final Path FOLDER = Path.of("stubs", "appsexample");

	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Path file = FOLDER.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		System.out.println("apps.example stand-in on port " + start(Integer.parseInt(args[0])).getAddress().getPort());
	}
}
