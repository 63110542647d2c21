// Stand-in of the plug-in files API that Portability's Updater asks, on the JDK's HTTP server:
// GET /servermods/files?projectIds=<id> lists the files of one folder, in name order, for any
// project, and GET /files/<file name> serves a file's bytes. Each file's "name" is its file name
// without the extension. Start: java -cp server.jar servermods.UpdateApi <port> <folder>
package servermods;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdateApi {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port, final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/servermods/files", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File[] files = folder.listFiles();
				Arrays.sort(files);
				JSONArray list = new JSONArray();
				for (File file : files) {
					JSONObject entry = new JSONObject();
					entry.put("name", file.getName().replaceFirst("\\.[^.]*$", ""));
					entry.put("fileName", file.getName());
					entry.put("downloadUrl", link(exchange, file.getName()));
					list.add(entry);
				}
				send(exchange, list.toJSONString().getBytes("UTF-8"));
			}
		});
		server.createContext("/files/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				send(exchange, Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath().substring(7)).toPath()));
			}
		});
		server.start();
		return server;
	}

	private static String link(HttpExchange exchange, String fileName) throws IOException {
		try {
			return new URI("http", exchange.getRequestHeaders().getFirst("Host"), "/files/" + fileName, null, null).toASCIIString();
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
