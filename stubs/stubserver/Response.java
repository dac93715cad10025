/*
 * Stand-in for the app's backend server (see BackendServer): an answer, and the two envelopes the
 * app reads (zxjy code/desc/data, FMC success/msg/data).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP answer. Envelopes:
 * <ul>
 * <li>zxjy success: {"code":"0","desc":desc,"data":{...}} ({@link #ok}); failure:
 * {"code":"-1","desc":reason,"data":{}} ({@link #fail}); a page of a list: data.&lt;listKey&gt; +
 * data.maxPage ({@link #pageData});</li>
 * <li>FMC: {"success":true|false,"msg":text,"message":text,"data":...} ({@link #fmc}); the app reads
 * "msg" (its unused BaseNetDataHelper reads "message"), so both carry the text.</li>
 * </ul>
 */
public class Response {

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Response json(JSONObject answer) {
        return new Response(200, "application/json;charset=UTF-8",
                answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** zxjy success: code "0", desc, data. */
    public static Response ok(String desc, JSONObject data) throws JSONException {
        return json(new JSONObject().put("code", "0").put("desc", desc)
                .put("data", data == null ? new JSONObject() : data));
    }

    /** zxjy failure: code "-1", the reason as desc, empty data. */
    public static Response fail(String desc) throws JSONException {
        return json(new JSONObject().put("code", "-1").put("desc", desc).put("data", new JSONObject()));
    }

    /**
     * The data of one page of a zxjy list: data.&lt;listKey&gt; = the items of the page asked by the
     * request's page.pageNo / page.pageSize (1 and 10 when absent), data.maxPage = number of pages.
     */
    public static JSONObject pageData(Request req, String listKey, JSONArray items)
            throws JSONException {
        JSONObject page = req.json().optJSONObject("page");
        int pageNo = page == null ? 1 : Math.max(1, page.optInt("pageNo", 1));
        int pageSize = page == null ? 10 : Math.max(1, page.optInt("pageSize", 10));
        JSONArray slice = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < items.length() && i < pageNo * pageSize; i++) {
            slice.put(items.get(i));
        }
        int maxPage = (items.length() + pageSize - 1) / pageSize;
        return new JSONObject().put(listKey, slice).put("maxPage", maxPage);
    }

    /** FMC envelope; data may be JSONObject.NULL (the app reads it as "null" on refusal). */
    public static Response fmc(boolean success, String msg, Object data) throws JSONException {
        return json(new JSONObject().put("success", success).put("msg", msg).put("message", msg)
                .put("data", data == null ? JSONObject.NULL : data));
    }

    public static Response html(String page) {
        return new Response(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static Response png(byte[] image) {
        return new Response(200, "image/png", image);
    }

    /** A file of the given content type (e.g. an article's PDF attachment). */
    public static Response file(String contentType, byte[] data) {
        return new Response(200, contentType, data);
    }

    static Response notFound(String path) {
        return new Response(404, "text/plain;charset=UTF-8",
                ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
    }

    static Response error(Exception e) {
        return new Response(500, "text/plain;charset=UTF-8",
                String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
