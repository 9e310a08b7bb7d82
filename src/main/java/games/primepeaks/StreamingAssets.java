/*
 * Static helpers list an assets folder and read an asset file fully into memory; both turn any
 * exception into a null result, so callers must check for null.
 */
package games.primepeaks;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamingAssets {
    public static String[] list(Context context, String filepath) {
        try {
            return context.getAssets().list(filepath);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] read(Context context, String filepath) {
        try (InputStream is = context.getAssets().open(filepath)) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int nRead;
            byte[] data = new byte[2048];
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            while ((nRead = is.read(data)) != -1) {
                os.write(data, 0, nRead);
            }
            return os.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
