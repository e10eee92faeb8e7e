// Stand-in for the downloads.example server: an HTTPS file server on 127.0.0.1:443 that serves the
// files of a folder by their URL path and answers 404 for what it lacks. stubs/hosts points the
// name here; its key pair is the one in javax.net.ssl.keyStore, made by the build.
package com.FTS26worldcup.sampleapp;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import javax.net.ssl.SSLContext;

public class DownloadsServer implements AutoCloseable {
    private final HttpsServer server;

    public DownloadsServer(File root) throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
