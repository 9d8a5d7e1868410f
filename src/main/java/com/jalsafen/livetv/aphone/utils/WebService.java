/*
 * Sends a GET or a JSON POST with HttpURLConnection and returns the body as a string. Both public
 * methods build the address or body and pass it to request(). request() writes any body, picks the
 * normal or error stream by status, reads it fully and decodes it as UTF-8. The connection is
 * disconnected in every case, and an IOException turns into a null result.
 */
package com.jalsafen.livetv.aphone.utils;

import android.content.Context;

import com.jalsafen.request.util.DeviceInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls outside the API request layer. Each returns the response text, whatever the
 * status, or null when no response came. Call them off the main thread.
 */
public class WebService {

    /**
     * @param query          appended to the url when not empty
     * @param withDeviceInfo whether the Device-Info header is sent
     */
    public String getAPIResponseViaHttpget(Context context, String url, String query, boolean withDeviceInfo) {
        String address = query == null || query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        return request(context, address, "GET", null, withDeviceInfo);
    }

    public String postJSONRequest(Context context, String url, String body) {
        // A POST always sends the Device-Info header.
        return request(context, url, "POST", body, true);
    }

    private String request(Context context, String url, String method, String body, boolean withDeviceInfo) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (withDeviceInfo) {
                connection.setRequestProperty("Device-Info", DeviceInfoUtil.INSTANCE.getDeviceInfo(context));
            }
            if (body != null) {
                connection.setDoOutput(true);
                // Headers must be set before getOutputStream(), which sends them; setting one
                // afterwards throws IllegalStateException.
                connection.setRequestProperty("Content-Type", "application/json");
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            // Codes of 400 and above are read from the error stream, so the server's error text is
            // still returned. That stream can be null, which gives "".
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            // The bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two 4096-byte reads is not broken.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
