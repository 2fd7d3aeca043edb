/*
 * Runs a small HTTP server while this page is open, so a browser on the same network can upload a
 * txt book. onInitView opens the socket and starts a thread that accepts one connection at a time
 * and passes its streams to handle. handle parses the headers, reads a multipart body of
 * Content-Length bytes and hands it to save, which writes the file into dir and adds it to the
 * bookshelf on the UI thread. onDestroy closes the socket, which ends the accept loop.
 */
package com.torratix.xiaoshuo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.base.BaseActivity;
import com.torratix.xiaoshuo.bookshelf.BookRepository;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Locale;

/**
 * WiFi传书: 本机开一个网页服务, 同一网络里的浏览器打开界面上显示的地址, 上传的 txt 存到本应用的 txt 目录并加入本地书架。
 * 页面开着时服务才运行。
 */
public class WifiActivity extends BaseActivity {
    /**
     * Preferred port; if it is taken, onInitView falls back to any free port and shows the real
     * one.
     */
    private static final int PORT = 8090;
    private static final String FORM = "<form method=\"post\" enctype=\"multipart/form-data\">"
            + "<input type=\"file\" name=\"file\" accept=\".txt\"> <input type=\"submit\" value=\"上传\"></form>";
    ServerSocket server;
    /**
     * The app's external "txt" folder, set before the server thread starts so that save can write
     * into it.
     */
    File dir;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("WiFi传书");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        dir = getExternalFilesDir("txt");
        try {
            try {
                server = new ServerSocket(PORT);
            } catch (IOException e) {
                server = new ServerSocket(0);
            }
        } catch (IOException e) {
            ((TextView) findViewById(R.id.tv_address)).setText("服务启动失败: " + e.getMessage());
            // If both attempts fail, server stays null, so no accept thread starts and onDestroy
            // skips the close.
            return;
        }
        ((TextView) findViewById(R.id.tv_address)).setText("http://" + address() + ":" + server.getLocalPort());
        new Thread() {
            @Override
            public void run() {
                // Closing the socket in onDestroy makes accept throw; the exception is logged, and
                // this check then ends the loop.
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        handle(socket.getInputStream(), socket.getOutputStream());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns the first non-loopback IPv4 address found on any interface, or "localhost" if there
     * is none or the lookup throws.
     */
    private static String address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "localhost";
    }

    private void handle(InputStream in, OutputStream out) throws IOException {
        String request = readLine(in), boundary = null, message = "";
        int length = 0;
        // readLine returns an empty string both at the blank line that ends the headers and at end
        // of stream, so the loop stops at either.
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            String lower = line.toLowerCase(Locale.US);
            if (lower.startsWith("content-length:")) {
                // 15 is the length of "content-length:".
                length = Integer.parseInt(line.substring(15).trim());
            } else if (lower.startsWith("content-type:") && lower.contains("boundary=")) {
                // 9 is the length of "boundary="; quotes are removed, so boundary="abc" becomes
                // abc.
                boundary = line.substring(lower.indexOf("boundary=") + 9).replace("\"", "").trim();
            }
        }
        if (request.startsWith("POST") && boundary != null) {
            byte[] body = new byte[length];
            // read may return fewer bytes than asked for, so this repeats until length bytes have
            // arrived or the stream ends.
            for (int n = 0, r; n < length && (r = in.read(body, n, length - n)) > 0; n += r) ;
            message = save(body, boundary);
        }
        byte[] page = ("<html><head><meta charset=\"utf-8\"><title>WiFi传书</title></head><body><p>" + message
                + "</p>" + FORM + "</body></html>").getBytes("UTF-8");
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.length
                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
        out.write(page);
        out.flush();
    }

    /**
     * 取出 multipart 里的文件部分存为 txt, 并加入书架; 返回给网页的结果文字
     */
    private String save(byte[] body, String boundary) throws IOException {
        // ISO-8859-1 maps every byte to exactly one char, so any index found in head is also a
        // byte offset into body.
        String head = new String(body, "ISO-8859-1");
        int nameAt = head.indexOf("filename=\"");
        // An empty filename="" means the form was sent without a chosen file.
        if (nameAt < 0 || head.startsWith("\"", nameAt + 10)) {
            return "请选择文件";
        }
        // The raw filename bytes are decoded again as UTF-8 so that non-ASCII names come out
        // right.
        String name = new String(head.substring(nameAt + 10, head.indexOf('"', nameAt + 10)).getBytes("ISO-8859-1"), "UTF-8");
        // Backslashes become slashes so getName keeps only the last segment; for example,
        // C:\books\a.txt becomes a.txt.
        name = new File(name.replace('\\', '/')).getName();
        if (!name.toLowerCase(Locale.US).endsWith(".txt")) {
            return "只支持txt文件";
        }
        // The file content starts after the blank line that ends this part's headers and stops at
        // the CRLF before the next boundary line.
        int start = head.indexOf("\r\n\r\n", nameAt) + 4;
        int end = head.indexOf("\r\n--" + boundary, start);
        final File file = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(body, start, end - start);
        }
        // save runs on the server thread, so the bookshelf update and the toast are posted to the
        // UI thread.
        runOnUiThread(() -> {
            BookRepository.getInstance().saveBooks(ScanFileActivity.convertCollBook(Collections.singletonList(file)));
            ToastUtils.show("已加入书架: " + file.getName());
        });
        return "上传成功: " + name;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }
}
