// A stand-in for Flickr's REST endpoint, for the example and the tests. It serves the people
// methods on 127.0.0.1 from a data file (stubs/flickr.xml), computing each answer from the query.
// Run: java stubs/FlickrStub.java stubs/flickr.xml 8099
package stubs;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class FlickrStub implements HttpHandler {

	/** A Flickr error: answered as stat="fail" with its code and message. */
	static class Fail extends Exception {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final List<String> METHODS = Arrays.asList("flickr.people.findByUsername", "flickr.people.findByEmail",
			"flickr.people.getInfo", "flickr.people.getPublicPhotos", "flickr.people.getPublicGroups",
			"flickr.people.getUploadStatus");

	private final Element data;

	FlickrStub(File dataFile) throws Exception {
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile).getDocumentElement();
	}

	/** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
	public static HttpServer start(File dataFile, int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new FlickrStub(dataFile));
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("stand-in Flickr at http://127.0.0.1:" + server.getAddress().getPort() + "/services/rest/");
	}

	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		if (!"/services/rest/".equals(exchange.getRequestURI().getPath())) {
			status = 404;
			body = "not found";
		} else {
			try {
				body = "<rsp stat=\"ok\">" + answer(query(exchange.getRequestURI().getRawQuery())) + "</rsp>";
			} catch (Fail f) {
				body = "<rsp stat=\"fail\"><err code=\"" + f.code + "\" msg=\"" + esc(f.getMessage()) + "\"/></rsp>";
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static Map<String, String> query(String rawQuery) throws IOException {
		Map<String, String> q = new TreeMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return q;
	}

	String answer(Map<String, String> q) throws Exception {
		if (!data.getAttribute("apikey").equals(q.get("api_key"))) {
			throw new Fail(100, "Invalid API Key");
		}
		String method = String.valueOf(q.get("method"));
		if (method.equals("flickr.people.findByUsername")) {
			return user(find("username", q.get("username"), 1, "User not found"), "");
		}
		if (method.equals("flickr.people.findByEmail")) {
			return user(find("email", q.get("find_email"), 1, "User not found"), "");
		}
		if (!METHODS.contains(method)) {
			throw new Fail(112, "Method not found");
		}
		if (method.equals("flickr.people.getUploadStatus")) {
			String sig = q.remove("api_sig");
			StringBuilder b = new StringBuilder(data.getAttribute("secret"));
			for (Map.Entry<String, String> arg : q.entrySet()) {
				b.append(arg.getKey()).append(arg.getValue());
			}
			byte[] md5 = MessageDigest.getInstance("MD5").digest(b.toString().getBytes("UTF-8"));
			if (!String.format("%032x", new BigInteger(1, md5)).equals(sig)) {
				throw new Fail(96, "Invalid signature");
			}
			Element u = find("token", q.get("auth_token"), 98, "Invalid auth token");
			long max = Long.parseLong(u.getAttribute("bandwidthmax"));
			long used = Long.parseLong(u.getAttribute("bandwidthused"));
			// Bandwidth and file size come only in bytes here; Flickr's upload status also gives
			// kilobyte attributes and further elements.
			return user(u, "<bandwidth maxbytes=\"" + max + "\" usedbytes=\"" + used + "\" remainingbytes=\"" + (max - used)
					+ "\"/><filesize maxbytes=\"" + u.getAttribute("filesizemax") + "\"/>");
		}
		Element u = find("nsid", q.get("user_id"), 1, "User not found");
		NodeList photos = u.getElementsByTagName("photo");
		StringBuilder b = new StringBuilder();
		if (method.equals("flickr.people.getInfo")) {
			// Only nsid, ispro, iconserver, the three names and the photo count are sent, whereas
			// Flickr's getInfo answer carries more, such as profile and photo URLs and
			// first-upload dates.
			b.append("<person nsid=\"" + esc(u.getAttribute("nsid")) + "\" ispro=\"" + u.getAttribute("ispro")
					+ "\" iconserver=\"" + u.getAttribute("iconserver") + "\">");
			for (String tag : new String[] { "username", "realname", "location" }) {
				b.append("<" + tag + ">" + esc(u.getAttribute(tag)) + "</" + tag + ">");
			}
			return b.append("<photos><count>" + photos.getLength() + "</count></photos></person>").toString();
		}
		if (method.equals("flickr.people.getPublicPhotos")) {
			int total = 0;
			for (int i = 0; i < photos.getLength(); i++) {
				Element p = (Element) photos.item(i);
				if (p.getAttribute("public").equals("1")) {
					total++;
					b.append("<photo id=\"" + esc(p.getAttribute("id")) + "\" owner=\"" + esc(u.getAttribute("nsid"))
							+ "\" secret=\"" + esc(p.getAttribute("secret")) + "\" server=\"" + esc(p.getAttribute("server"))
							+ "\" title=\"" + esc(p.getAttribute("title")) + "\"/>");
				}
			}
			// The list is not paged: Flickr adds page, pages and perpage attributes and takes page
			// and per_page arguments, while this sends every public photo with only total.
			return "<photos total=\"" + total + "\">" + b + "</photos>";
		}
		NodeList groups = u.getElementsByTagName("group"); // flickr.people.getPublicGroups
		for (int i = 0; i < groups.getLength(); i++) {
			Element g = (Element) groups.item(i);
			b.append("<group nsid=\"" + esc(g.getAttribute("nsid")) + "\" name=\"" + esc(g.getAttribute("name"))
					+ "\" admin=\"" + g.getAttribute("admin") + "\" eighteenplus=\"" + g.getAttribute("eighteenplus") + "\"/>");
		}
		return "<groups>" + b + "</groups>";
	}

	/** The user whose attribute attr is value, else the given Flickr error. */
	Element find(String attr, String value, int code, String msg) throws Fail {
		NodeList users = data.getElementsByTagName("user");
		for (int i = 0; i < users.getLength(); i++) {
			Element u = (Element) users.item(i);
			if (u.getAttribute(attr).equals(value)) {
				return u;
			}
		}
		throw new Fail(code, msg);
	}

	static String user(Element u, String more) {
		return "<user id=\"" + esc(u.getAttribute("nsid")) + "\" nsid=\"" + esc(u.getAttribute("nsid")) + "\"><username>"
				+ esc(u.getAttribute("username")) + "</username>" + more + "</user>";
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
