/*
 * Stand-in for the in-app testing SDK's web service (the server com.sysabex.sdk.webaccess.WebClient
 * talks to), for local runs and tests only. Written from the SDK's own requests and reply parsing:
 * POST <server>/api/1_0/lib/<method> with a JSON body; each reply is a JSON object with
 * response_code (0 = ok), error, ts and, where the SDK reads one, payload. Its data (project key,
 * user, organization, project, revision, lookup lists, requirements) is data.json beside this file.
 * Listens on 127.0.0.1 only. Accepted requests are kept per method for tests to read back through
 * received(method).
 */
package com.sysabex.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {

	/**
	 * Read from the class path beside this class, else from this path under the working directory.
	 */
	private static final String DATA_FILE = "stubs/com/sysabex/standin/data.json";
	private static final String API = "/api/1_0/lib/";
	// Objects become maps, arrays lists, whole numbers Long, other numbers Double.
	private static final Gson JSON = new GsonBuilder().serializeNulls()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	// Reply codes, with the numbers and names of the SDK's webaccess.ResponseCode and
	// webaccess.parameters.ErrorCode.
	private static final int NO_ERROR = 0;
	private static final int UNSUPPORTED = 10;
	private static final int INVALID_ARGUMENTS = 11;
	private static final int INVALID_USER_ID = 73;
	private static final int APPLICATION_NOT_FOUND = 74;
	private static final int INVALID_API_KEY = 75;
	private static final int INVALID_SESSION_TOKEN = 403;
	private static final int JSON_PARSE_ERROR = 2020;

	private final HttpServer _server;
	private final Map<String, Object> _data;
	private final List<Map<String, Object>> _requirements;
	private final Set<String> _tokens = new HashSet<String>();
	private final Map<String, List<String>> _received = new HashMap<String, List<String>>();

	@SuppressWarnings("unchecked")
	private StandInServer(int port) throws IOException {
		_data = (Map<String, Object>) JSON.fromJson(readData(), Object.class);
		_requirements = (List<Map<String, Object>>) (List<?>) _data.get("requirements");
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/", this::handle);
	}

	/**
	 * Starts a server with fresh data from data.json. Port 0 takes any free port.
	 */
	public static StandInServer start(int port) throws IOException {
		StandInServer server = new StandInServer(port);
		server._server.start();
		return server;
	}

	public int port() {
		return _server.getAddress().getPort();
	}

	/**
	 * The bodies of the accepted (response_code 0) requests of one method, oldest first.
	 */
	public synchronized List<String> received(String method) {
		List<String> list = _received.get(method);
		return list != null ? new ArrayList<String>(list) : new ArrayList<String>();
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("SDK service stand-in listening on http://127.0.0.1:" + server.port() + "/");
	}

	private static String readData() throws IOException {
		InputStream in = StandInServer.class.getResourceAsStream("data.json");
		if (in == null)
			return new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8);
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		int status = 200;
		String reply;

		if (path.startsWith(API) && "POST".equals(method)) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			reply = answer(path.substring(API.length()), body.toString(StandardCharsets.UTF_8));
		} else {
			status = 404;
			reply = reply(UNSUPPORTED, "No such resource: " + method + " " + path, null);
		}

		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	@SuppressWarnings("unchecked")
	private synchronized String answer(String method, String body) {
		Map<String, Object> request;
		try {
			Object parsed = JSON.fromJson(body, Object.class);
			if (!(parsed instanceof Map))
				return reply(JSON_PARSE_ERROR, "The body is not a JSON object", null);
			request = (Map<String, Object>) parsed;
		} catch (JsonParseException e) {
			return reply(JSON_PARSE_ERROR, "Invalid JSON: " + e.getMessage(), null);
		}

		Reply reply = dispatch(method, request);
		if (reply.code == NO_ERROR)
			_received.computeIfAbsent(method, k -> new ArrayList<String>()).add(body);
		return reply(reply.code, reply.error, reply.payload);
	}

	private Reply dispatch(String method, Map<String, Object> request) {
		switch (method) {
		case "auth":
			return auth(request);
		case "post_crash":
			return postCrash(request);
		case "profile":
			return profile(request);
		case "track_state":
		case "requirements":
		case "requirement":
		case "requirement_result":
		case "post_issue":
		case "post_logs":
			break;
		default:
			return new Reply(UNSUPPORTED, "Unknown method: " + method, null);
		}

		// The rest belong to a signed-in session.
		if (!_tokens.contains(request.get("access_token")))
			return new Reply(INVALID_SESSION_TOKEN, "Invalid access token", null);

		if (method.equals("track_state")) {
			Object action = request.get("state_action");
			if (!"resume".equals(action) && !"suspend".equals(action) || !(request.get("state_action_at") instanceof Long))
				return new Reply(INVALID_ARGUMENTS, "state_action must be resume or suspend, with state_action_at", null);
			return new Reply(NO_ERROR, null, null);
		}
		if (method.equals("post_logs"))
			return new Reply(NO_ERROR, null, null);

		Long uid = number(request, "uid");
		if (uid == null || uid.longValue() != number(user(), "uid").longValue())
			return new Reply(INVALID_USER_ID, "Unknown user", null);

		switch (method) {
		case "requirements":
			return requirements(request);
		case "requirement":
			return requirement(request);
		case "requirement_result":
			return requirementResult(request);
		default:
			if (!(request.get("issue") instanceof Map))
				return new Reply(INVALID_ARGUMENTS, "No issue", null);
			return new Reply(NO_ERROR, null, null);
		}
	}

	/**
	 * The key must be the project key, and app_id (Base64 of "2_<package>__<versionName>__<versionCode>")
	 * must name the project's application and the revision's build number.
	 */
	private Reply auth(Map<String, Object> request) {
		if (!_data.get("project_key").equals(request.get("api_key")))
			return new Reply(INVALID_API_KEY, "Invalid API key", null);

		String app = null;
		try {
			app = new String(Base64.getMimeDecoder().decode(String.valueOf(request.get("app_id"))), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// not Base64: stays null
		}
		Map<String, Object> revision = map("revision");
		if (app == null || !app.startsWith("2_" + _data.get("application") + "__")
				|| !app.endsWith("__" + revision.get("build_number")))
			return new Reply(APPLICATION_NOT_FOUND, "This build of the application is not in the project", null);

		String token = UUID.randomUUID().toString().replace("-", "");
		_tokens.add(token);

		Map<String, Object> rev = new LinkedHashMap<String, Object>(revision);
		rev.put("project", map("project").get("title"));
		rev.put("organization", map("organization").get("title"));

		Map<String, Object> payload = new LinkedHashMap<String, Object>();
		payload.put("access_token", token);
		payload.put("user", user());
		payload.put("organization", map("organization"));
		payload.put("project", map("project"));
		payload.put("revision", rev);
		payload.put("issue_types", _data.get("issue_types"));
		payload.put("issue_priorities", _data.get("issue_priorities"));
		payload.put("requirement_priorities", _data.get("requirement_priorities"));
		return new Reply(NO_ERROR, null, payload);
	}

	/**
	 * A crash may come from an earlier run, so its session token is not checked; its api_key is.
	 */
	private Reply postCrash(Map<String, Object> request) {
		if (!_data.get("project_key").equals(request.get("api_key")))
			return new Reply(INVALID_API_KEY, "Invalid API key", null);
		return new Reply(NO_ERROR, null, null);
	}

	/**
	 * Without a token only the URL schemes are given (the lock screen asks for the install URL);
	 * with one, the signed-in user and organization as well.
	 */
	private Reply profile(Map<String, Object> request) {
		Object token = request.get("access_token");
		Map<String, Object> payload = new LinkedHashMap<String, Object>();
		if (token != null) {
			if (!_tokens.contains(token))
				return new Reply(INVALID_SESSION_TOKEN, "Invalid access token", null);
			payload.put("user", user());
			payload.put("organization", map("organization"));
			payload.put("project", map("project"));
		}
		payload.put("schemas", map("schemas"));
		return new Reply(NO_ERROR, null, payload);
	}

	/**
	 * Pages start at 0 and hold page_size requirements of the asked status.
	 */
	private Reply requirements(Map<String, Object> request) {
		Long status = number(request, "status");
		Long page = number(request, "page");
		if (status == null || page == null || page < 0)
			return new Reply(INVALID_ARGUMENTS, "page and status are needed", null);

		int pageSize = number(_data, "page_size").intValue();
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> requirement : _requirements) {
			if (status.equals(requirement.get("status")))
				found.add(requirement);
		}
		int from = (int) Math.min(found.size(), page * pageSize);
		int to = Math.min(found.size(), from + pageSize);

		Map<String, Object> payload = new LinkedHashMap<String, Object>();
		payload.put("page_size", pageSize);
		payload.put("requirements", new ArrayList<Map<String, Object>>(found.subList(from, to)));
		return new Reply(NO_ERROR, null, payload);
	}

	private Reply requirement(Map<String, Object> request) {
		Map<String, Object> requirement = findRequirement(request);
		if (requirement == null)
			return new Reply(INVALID_ARGUMENTS, "Unknown requirement", null);
		Map<String, Object> payload = new LinkedHashMap<String, Object>();
		payload.put("requirement", requirement);
		return new Reply(NO_ERROR, null, payload);
	}

	/**
	 * Sets the status (0 pending, 1 in progress, 2 passed, 3 failed); later answers show it.
	 */
	private Reply requirementResult(Map<String, Object> request) {
		Map<String, Object> requirement = findRequirement(request);
		Long status = number(request, "status");
		if (requirement == null || status == null || status < 0 || status > 3)
			return new Reply(INVALID_ARGUMENTS, "Unknown requirement or status", null);
		requirement.put("status", status);
		return new Reply(NO_ERROR, null, null);
	}

	private Map<String, Object> findRequirement(Map<String, Object> request) {
		Long rid = number(request, "rid");
		for (Map<String, Object> requirement : _requirements) {
			if (rid != null && rid.equals(requirement.get("rid")))
				return requirement;
		}
		return null;
	}

	private Map<String, Object> user() {
		return map("user");
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> map(String key) {
		return (Map<String, Object>) _data.get(key);
	}

	private static Long number(Map<String, Object> map, String key) {
		Object value = map.get(key);
		return value instanceof Long ? (Long) value : null;
	}

	private static String reply(int code, String error, Map<String, Object> payload) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("response_code", code);
		reply.put("error", error);
		reply.put("ts", System.currentTimeMillis() / 1000L);
		if (payload != null)
			reply.put("payload", payload);
		return JSON.toJson(reply);
	}

	private static final class Reply {
		final int code;
		final String error;
		final Map<String, Object> payload;

		Reply(int code, String error, Map<String, Object> payload) {
			this.code = code;
			this.error = error;
			this.payload = payload;
		}
	}
}
