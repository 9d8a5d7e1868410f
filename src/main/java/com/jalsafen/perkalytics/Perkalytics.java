/*
 * Sends named analytics events with optional key/value data as a JSON POST to an events endpoint,
 * each on its own low-priority background thread. init and setDevlopmentMode set static state that
 * every send shares. postEvent reads that state only when its thread runs, so it should be set
 * before any events are fired. Failures are printed and swallowed, and the response code is only
 * logged, so callers get no result back.
 */
package com.jalsafen.perkalytics;

import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Perkalytics is a simple utility for event logging.
 */
public class Perkalytics {
	

	private static final String TAG = "Perkalytics";
    public final static String NETWORK = "network";
    public final static String FILLED = "filled";
    public final static String ISPRIMARY = "is_primary";
    
	/**
	 * Appended unencoded as the api_key query parameter on every post.
	 */
	private static String apikey = "";
	
	/**
	 * Chooses which default host postEvent uses when the jalsafen.server system property is unset.
	 */
	private static boolean isDev = false;

	/**
	* Sent as the Device-Info request header.
    */
	private static String postHeader = "";
	
	public static void init(String apikey, String postHeader) {
		Perkalytics.apikey = apikey;
		Perkalytics.postHeader = postHeader;
	}


    public static void event(final String _eventName, final Map<String, Object> parameters){

        // Each event gets a new thread, so calls never block the caller, but a burst of events
        // means that many concurrent connections. The Java thread priority is lowered below, and
        // the process-level priority is lowered inside run.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                postEvent(_eventName, parameters);
            }
        };
        Thread t = new Thread(runnable);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    public static void event(final String _eventName) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                postEvent(_eventName, null);
            }
        };
        Thread t = new Thread(runnable);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }

    private static void postEvent(String eventName, Map<String, Object> parameters) {
        try
        {
            // The jalsafen.server system property overrides the host in both modes; only the
            // fallback host differs.
            String postUrl = "";
            if (getDevlopmentMode()) {
                postUrl = System.getProperty("jalsafen.server", "http://analytics-dev.example") + "/api/v1/events.json?api_key=" + apikey;                
            }
            else{
            	postUrl = System.getProperty("jalsafen.server", "https://analytics.example") + "/api/v1/events.json?api_key=" + apikey;
			}
            
            URL url = new URL(postUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Device-Info", postHeader);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

            // Builds a body of this shape, e.g. for name play and parameters {network=x}:
            // {"data":{"events":[{"name":"play","data":{"network":"x"},"_meta":{}}]}}. A null or
            // empty map yields an empty inner data object.
            JSONObject json = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray events = new JSONArray();
            JSONObject event = new JSONObject();
            event.put("name", eventName);

            JSONObject dataContent = new JSONObject();
            if (parameters != null && parameters.size() > 0) {
                Iterator<Map.Entry<String, Object>> it = parameters.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> pairs = it.next();
                    dataContent.put(pairs.getKey(), pairs.getValue());
                }
            }
            event.put("data", dataContent);
            event.put("_meta", new JSONObject());

            events.put(event);
            data.put("events", events);
            json.put("data", data);

            writer.write(json.toString());
            writer.flush();

            writer.close();
            os.close();
            connection.connect();
            // Reading the response code completes the request and waits for the server's reply;
            // the code is only logged.
            int responseCode = connection.getResponseCode();
            Log.w(TAG, "statuscode->"+ responseCode);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static boolean getDevlopmentMode(){

        
        return isDev;
    }

	public static void setDevlopmentMode(boolean isDev) {
		Perkalytics.isDev=isDev;
	}
}
