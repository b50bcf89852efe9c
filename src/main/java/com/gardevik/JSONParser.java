package com.gardevik;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Fetches a project from the portfolio server as a JSON object.
 */
public class JSONParser {

	/**
	 * GETs url followed by the URL-encoded password; returns null when anything fails, which the
	 * caller reads as a wrong password.
	 */
	public JSONObject getJSON(String url, String password) {
		try {
			// Only the encoded password is appended, so url must already end where it goes, e.g.
			// with "?password=".
			HttpURLConnection conn = (HttpURLConnection) new URL(url + URLEncoder.encode(password, "UTF-8")).openConnection();
			try {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					body.write(buffer, 0, n);
				return new JSONObject(body.toString("UTF-8"));
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			// An empty body also ends here, since JSONObject throws on text that is not an object.
			return null;
		}
	}
}
