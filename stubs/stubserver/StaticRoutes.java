/*
 * Stand-in for the app's backend server (see BackendServer): static pages and images (the share
 * link's download page; head logos, covers, gadget icons and adverts, drawn as small PNGs).
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /app/download/download.jsp (the link the app shares) and every image path (.jpg, .jpeg,
 * .png, .gif) that has no route of its own: a 48x48 PNG of one colour, picked from the path, so
 * different images look different.
 */
public class StaticRoutes {

    private static final int SIZE = 48;

    public static void register(final BackendServer server) {
        server.route("/app/download/download.jsp", new Route() {
            @Override
            public Response handle(Request req) {
                return Response.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<title>卓越家长 下载</title></head><body><h1>卓越家长</h1>"
                        + "<p>家校互通：资讯、话题、聊天、校长信箱与家长服务。</p>"
                        + "<p>请在手机应用商店搜索“卓越家长”下载安装。</p></body></html>");
            }
        });
        server.route(BackendServer.IMAGES, new Route() {
            @Override
            public Response handle(Request req) throws IOException {
                int hash = req.path().hashCode();
                // keep each channel in 64..223: never black or white
                int rgb = ((64 + (hash & 0x9f)) << 16) | ((64 + ((hash >> 8) & 0x9f)) << 8)
                        | (64 + ((hash >> 16) & 0x9f));
                return Response.png(png(SIZE, SIZE, rgb));
            }
        });
    }

    /** A PNG image of one colour (8-bit RGB, no alpha). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0); // filter: none
            for (int x = 0; x < width; x++) {
                pixels.write(rgb >> 16);
                pixels.write(rgb >> 8);
                pixels.write(rgb);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(pixels.toByteArray());
        deflater.close();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
