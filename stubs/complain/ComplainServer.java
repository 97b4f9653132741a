// Stand-in for the complaint server (ComplainView's server_url): listens on 127.0.0.1:9448, takes
// the POSTed JSON complaint at /complain/index.php, keeps and prints it, and answers a short JSON
// result. stubs/hosts points the server's host name here. Alone: java stubs/complain/ComplainServer.java
package complain;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComplainServer {
    public static final int PORT = 9448;

    /** Each complaint received, as the JSON text posted. */
    public static final List<String> COMPLAINTS = Collections.synchronizedList(new ArrayList<String>());

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/complain/index.php", ComplainServer::handle);
        server.start();
        System.out.println("complaint server listening on 127.0.0.1:" + PORT);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "{\"result\":\"fail\",\"msg\":\"POST only\"}";
        } else if (!body.trim().startsWith("{")) {
            status = 400;
            answer = "{\"result\":\"fail\",\"msg\":\"no JSON complaint\"}";
        } else {
            COMPLAINTS.add(body);
            System.out.println("complaint #" + COMPLAINTS.size() + ": " + body);
            status = 200;
            answer = "{\"result\":\"ok\",\"id\":" + COMPLAINTS.size() + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
    }
}
