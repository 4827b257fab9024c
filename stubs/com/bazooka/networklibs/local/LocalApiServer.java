// Small local replacement for the outside services RestClient talks to: the country lookup
// (GET /json) and the update check (GET /check-update). It listens on the loopback address only
// and answers from data of its own: the country is the system property "localapi.country"
// (default US), the newest version code "localapi.version_code" (default 1).
package com.bazooka.networklibs.local;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class LocalApiServer {
    private static String baseUrl;

    /** Starts the server once and returns its base URL. */
    public static synchronized String start() {
        if (baseUrl != null) return baseUrl;
        try {
            ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread thread = new Thread(() -> {
                while (true) {
                    try (Socket socket = server.accept()) {
                        answer(socket);
                    } catch (IOException ignored) {
                    }
                }
            }, "LocalApiServer");
            thread.setDaemon(true);
            thread.start();
            baseUrl = "http://127.0.0.1:" + server.getLocalPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String line = in.readLine();
        if (line == null) return;
        while (true) {
            String header = in.readLine();
            if (header == null || header.isEmpty()) break;
        }
        String target = line.split(" ")[1];
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        int code = 200;
        String body;
        if (path.equals("/json")) {
            String cc = System.getProperty("localapi.country", "US");
            body = "{\"status\":\"success\",\"country\":\"" + new Locale("", cc).getDisplayCountry(Locale.US)
                    + "\",\"countryCode\":\"" + cc + "\"}";
        } else if (path.equals("/check-update")) {
            String pkg = param(query, "package");
            String version = System.getProperty("localapi.version_code", "1");
            body = "{\"status\":200,\"message\":\"OK\",\"data\":{\"appInfo\":{\"packageName\":\"" + pkg
                    + "\",\"versionCode\":" + Integer.parseInt(version) + ",\"versionName\":\"1." + version
                    + "\",\"description\":\"Version 1." + version + " is out.\"}}}";
        } else {
            code = 404;
            body = "{\"status\":404,\"message\":\"Not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }
}
