// Pictures of the backend stand-in (a stand-in, not the real image or chart servers): a solid PNG per
// image URL, and the locker QR code drawn with ZXing from the chart URL's text, as chart.googleapis.com would.
package backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import okhttp3.mockwebserver.MockResponse;

/**
 * Builds PNG bytes by hand: png deflates rows of three bytes per pixel, each row led by a zero
 * filter byte, and wraps them in IHDR, IDAT and IEND chunks with CRC32 checksums. solid fills
 * 64x64 pixels with a colour taken from the URL's hash. qr draws ZXing's module matrix in black on
 * white and answers 400 for empty text or a bad size.
 */
final class Pictures {
    private Pictures() {
    }

    /** A 64x64 picture in one colour taken from the URL, so different images look different. */
    static MockResponse solid(String url) {
        int rgb = url.hashCode() & 0xFFFFFF | 0x404040;
        return Backend.bytes("image/png", png(64, 64, (x, y) -> rgb));
    }

    /** GET chart?chs=300x300&cht=qr&chl=<text>: the QR code of text. */
    static MockResponse qr(String text, String size) {
        if (text == null || text.isEmpty()) return new MockResponse().setResponseCode(400).setBody("chl missing");
        String[] wh = (size == null ? "300x300" : size).split("x");
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Integer.parseInt(wh[0]), Integer.parseInt(wh[wh.length - 1]));
            return Backend.bytes("image/png", png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0x000000 : 0xFFFFFF));
        } catch (WriterException | NumberFormatException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e.getMessage()));
        }
    }

    interface Pixels {
        int rgb(int x, int y);
    }

    /** A plain 8-bit RGB PNG. */
    static byte[] png(int width, int height, Pixels pixels) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        int c = pixels.rgb(x, y);
                        z.write(c >> 16 & 0xFF);
                        z.write(c >> 8 & 0xFF);
                        z.write(c & 0xFF);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", header.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
