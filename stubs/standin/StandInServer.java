// Stand-in for the servers the app talks to and that can't be reached here: the pay server
// (g.account.sdkhost.example), the UnionPay query service (op.sdkhost.example) and the CD-key
// exchange (cdkey.example). One HTTP server on a local port; the app reaches it as the JVM's HTTP
// proxy (http.proxyHost/http.proxyPort), so no URL in the code changes. The CD-keys it knows are in
// cdkeys.json beside this file. It prints one line for each request it answers.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class StandInServer {
	// The values the app's code shares with its servers: its own placeholders.
	static final String SDK_KEY = "YOUR_GALROVEL_SDK_KEY";
	static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
	static final String CDKEY_SECRET = "YOUR_GALROVEL_SIGN_SECRET";

	private final HttpServer server;
	private final JSONObject cdkeys;
	private final Set<String> usedCdkeys = new HashSet<>();
	private final List<JSONObject> reports = new ArrayList<>();
	private final List<Map<String, String>> unionPayQueries = new ArrayList<>();
	private long lastId = System.currentTimeMillis();

	private interface Answer {
		String answer(String request) throws JSONException;
	}

	/** Starts the server on a free local port with the CD-keys of stubs/standin/cdkeys.json. */
	public static StandInServer start() throws IOException, JSONException {
		StandInServer standIn = new StandInServer(new File("stubs/standin/cdkeys.json"));
		standIn.server.start();
		return standIn;
	}

	private StandInServer(File cdkeyFile) throws IOException, JSONException {
		cdkeys = new JSONObject(new String(Files.readAllBytes(cdkeyFile.toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/alipay/getOrderId/", exchange -> answer(exchange, this::getOrderId));
		server.createContext("/alipay/report/", exchange -> answer(exchange, this::report));
		server.createContext("/onlinepay/unionpay/QueryService.php", exchange -> answer(exchange, this::unionPayQuery));
		server.createContext("/newCdkey/exchange.php", exchange -> answer(exchange, this::exchangeCdkey));
	}

	/** Points the JVM's HTTP proxy at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	/** The order reports kept so far, each the "data" object of one report. */
	public synchronized List<JSONObject> getReports() {
		return new ArrayList<>(reports);
	}

	public synchronized List<Map<String, String>> getUnionPayQueries() {
		return new ArrayList<>(unionPayQueries);
	}

	private void answer(HttpExchange exchange, Answer handler) throws IOException {
		String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String answer;
		int code = 200;
		try {
			synchronized (this) {
				answer = handler.answer(request);
			}
		} catch (JSONException | RuntimeException e) {
			code = 400;
			answer = String.valueOf(e);
		}
		System.out.println("stand-in server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code + " " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// POST /alipay/getOrderId/<game>: a new order id for a known SDK key and a right sign.
	private String getOrderId(String request) throws JSONException {
		Map<String, String> form = form(request);
		if (!SDK_KEY.equals(form.get("galrovel_key"))) {
			return error(1001, "unknown galrovel_key");
		}
		String sign = md5(form.get("galrovel_key") + form.get("gameOrderId") + form.get("gameUserId") + SIGN_SALT);
		if (!sign.toUpperCase(Locale.US).equals(form.get("sign"))) {
			return error(1002, "sign error");
		}
		JSONObject data = new JSONObject().put("orderId", String.valueOf(++lastId));
		return new JSONObject().put("errno", 0).put("errmsg", "").put("data", data).toString();
	}

	// POST /alipay/report/<game>: keeps a report whose sign is md5(action + userid + ts).
	private String report(String request) throws JSONException {
		JSONObject data = new JSONObject(request).getJSONObject("data");
		String sign = md5(data.optString("action") + data.opt("userid") + data.optString("ts"));
		if (!sign.equals(new JSONObject(request).optString("sign"))) {
			return error(1003, "sign error");
		}
		reports.add(data);
		return new JSONObject().put("errno", 0).toString();
	}

	// POST /onlinepay/unionpay/QueryService.php: keeps the query.
	private String unionPayQuery(String request) {
		unionPayQueries.add(form(request));
		return "ok";
	}

	// POST /newCdkey/exchange.php: the items of an unused CD-key, which is then used up.
	private String exchangeCdkey(String request) throws JSONException {
		Map<String, String> form = form(request);
		String cdkey = form.get("cdkey");
		if (!SDK_KEY.equals(form.get("galrovel_key"))) {
			return error(2001, "unknown galrovel_key");
		}
		if (!md5(form.get("galrovel_key") + cdkey + form.get("galrovel_uid") + CDKEY_SECRET).equals(form.get("sign"))) {
			return error(2002, "sign error");
		}
		JSONArray items = cdkeys.optJSONArray(cdkey);
		if (items == null) {
			return error(2003, "unknown cdkey");
		}
		if (!usedCdkeys.add(cdkey)) {
			return error(2004, "cdkey used");
		}
		String code = String.valueOf(++lastId);
		return new JSONObject().put("errno", 0).put("code", code).put("sign", md5(code + CDKEY_SECRET)).put("data", items).toString();
	}

	private static String error(int errno, String errmsg) throws JSONException {
		return new JSONObject().put("errno", errno).put("errmsg", errmsg).toString();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
