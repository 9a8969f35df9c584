// Stub: a small stand-in for the app's remote server, answering the two calls of RetrofitManager
// from its own word list (stubs/words.txt, "name,code" with codes 0 recyclable, 1 harmful, 2 wet,
// 3 dry). Feedback is appended to stubs/feedback.log and printed. JDK only; from the project's
// root: java stubs/RefuseServer.java [port]   (port 8080 unless given)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class RefuseServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        List<String[]> words = Files.readAllLines(Path.of("stubs", "words.txt")).stream()
                .filter(line -> !line.isBlank()).map(line -> line.split(",")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // GET /laji?name=word: every entry whose name contains the word, as [{"name":..,"type":..}].
        server.createContext("/laji", exchange -> {
            String word = form(exchange.getRequestURI().getRawQuery()).getOrDefault("name", "");
            String found = words.stream().filter(entry -> !word.isEmpty() && entry[0].contains(word))
                    .map(entry -> "{\"name\":\"" + entry[0] + "\",\"type\":\"" + entry[1] + "\"}")
                    .collect(Collectors.joining(","));
            if (found.isEmpty()) {
                reply(exchange, 404, "text/plain", "没有找到“" + word + "”的分类");
            } else {
                reply(exchange, 200, "application/json", "[" + found + "]");
            }
        });
        // POST /msg with the form fields msg, name and tel: kept when none is empty.
        server.createContext("/msg", exchange -> {
            Map<String, String> fields = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = fields.getOrDefault("name", ""), tel = fields.getOrDefault("tel", ""),
                    msg = fields.getOrDefault("msg", "");
            if (name.isEmpty() || tel.isEmpty() || msg.isEmpty()) {
                reply(exchange, 400, "text/plain", "反馈信息不完整");
                return;
            }
            String line = name + "\t" + tel + "\t" + msg;
            Files.writeString(Path.of("stubs", "feedback.log"), line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            System.out.println("feedback: " + line);
            reply(exchange, 200, "text/plain", "感谢您的反馈");
        });
        server.start();
        System.out.println("RefuseServer on http://localhost:" + port + "/");
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null) return fields;
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
