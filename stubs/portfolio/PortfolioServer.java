// Stand-in for the portfolio server, which can't be had here: answers
// GET /system/views/android.php?password=P with the project stored for P (the file P.json beside
// this one), and with an empty body for a password that it doesn't know.
// Run alone: java stubs/portfolio/PortfolioServer.java PORT
package portfolio;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class PortfolioServer {

    public static HttpServer start(int port, Path projectsFolder) throws IOException {
        Map<String, byte[]> projects = new HashMap<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(projectsFolder, "*.json")) {
            for (Path file : files)
                projects.put(file.getFileName().toString().replaceFirst("\\.json$", ""), Files.readAllBytes(file));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/system/views/android.php", exchange -> {
            String password = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&"))
                if (pair.startsWith("password="))
                    password = URLDecoder.decode(pair.substring("password=".length()), StandardCharsets.UTF_8);
            byte[] body = projects.getOrDefault(password, new byte[0]);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/portfolio"));
        System.out.println("Portfolio server stand-in listening on 127.0.0.1:" + server.getAddress().getPort());
    }
}
