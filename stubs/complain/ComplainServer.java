// Stand-in for the complaint server (ComplainView's server_url): listens over HTTPS on 127.0.0.1:9448,
// takes the POSTed JSON complaint at /complain/index.php, keeps and prints it, and answers a short JSON
// result. stubs/hosts points the server's host name here. Its self-signed key, made by keytool when
// missing, is kept in the file that javax.net.ssl.trustStore names (pom.xml hands it to the tests), so
// the client trusts it. Alone: java stubs/complain/ComplainServer.java
package complain;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ComplainServer {
    public static final int PORT = 9448;

    /** Each complaint received, as the JSON text posted. */
    public static final List<String> COMPLAINTS = Collections.synchronizedList(new ArrayList<String>());

    private static final String KEYSTORE = System.getProperty("javax.net.ssl.trustStore", "target/complain.p12");
    private static final String PASSWORD = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");

    private static HttpsServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/complain/index.php", ComplainServer::handle);
        server.start();
        System.out.println("complaint server listening on https://127.0.0.1:" + PORT);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static SSLContext tls() throws IOException {
        File file = new File(KEYSTORE);
        try {
            if (!file.exists()) {
                file.getAbsoluteFile().getParentFile().mkdirs();
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                        "-genkeypair", "-alias", "complain", "-keyalg", "RSA", "-validity", "3650",
                        "-dname", "CN=app.complain.example", "-ext", "SAN=dns:app.complain.example,dns:localhost",
                        "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD)
                        .inheritIO().start();
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool could not make " + file);
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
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
