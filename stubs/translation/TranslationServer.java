/*
 * Stand-in for the web translation service (translate_a/single), which no machine here can reach.
 * A small HTTP server on this machine: it translates q from sl to tl word by word through the short
 * word list below, passes a word it lacks through unchanged, and answers as the service does: one
 * segment [translation, source, ...] in result[0] for each sentence, its trailing space kept.
 */
package translation;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslationServer {

    static final String[][] WORDS = {
        {"hello", "નમસ્તે"}, {"world", "દુનિયા"}, {"good", "સારું"}, {"morning", "સવાર"},
        {"water", "પાણી"}, {"friend", "મિત્ર"}, {"book", "પુસ્તક"}, {"thanks", "આભાર"},
        {"i", "હું"}, {"you", "તમે"}, {"love", "પ્રેમ"}, {"house", "ઘર"},
        {"my", "મારું"}, {"name", "નામ"}, {"is", "છે"}, {"yes", "હા"}, {"no", "ના"},
    };

    private final HttpServer server;
    public volatile int requests;

    public TranslationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/translate_a/single", this::answer);
        server.start();
    }

    /** The service's address, for AppSettings.translateUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single";
    }

    public void stop() {
        server.stop(0);
    }

    public static String translate(String text, String from, String to) {
        Map<String, String> words = new HashMap<>();
        for (String[] pair : WORDS) {
            // Only English to Gujarati and back fill the map; any other pair comes back unchanged,
            // whereas the real service translates it.
            if (from.startsWith("en") && to.startsWith("gu")) words.put(pair[0], pair[1]);
            if (from.startsWith("gu") && to.startsWith("en")) words.put(pair[1], pair[0]);
        }
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (out.length() > 0) out.append(' ');
            String core = word.replaceAll("\\p{Punct}+$", "");
            out.append(words.getOrDefault(core.toLowerCase(), core)).append(word.substring(core.length()));
        }
        return out.toString();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests++;
        Map<String, String> query = new HashMap<>();
        for (String part : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] kv = part.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String q = query.getOrDefault("q", "");
        StringBuilder segments = new StringBuilder();
        Matcher sentence = Pattern.compile("[^.!?]*[.!?]+\\s*|[^.!?]+$").matcher(q);
        while (sentence.find()) {
            String source = sentence.group();
            String translated = translate(source, query.get("sl"), query.get("tl"))
                    + source.substring(source.stripTrailing().length());
            if (segments.length() > 0) segments.append(',');
            segments.append("[" + quote(translated) + "," + quote(source) + ",null,null,1]");
        }
        // The reply ends after the source language, whereas the real service's array holds further
        // fields.
        byte[] body = ("[[" + segments + "],null," + quote(query.get("sl")) + "]\n")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
