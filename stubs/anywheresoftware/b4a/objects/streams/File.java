// Stand-in for the BASIC-for-Android runtime's File: files in folders, and the app's assets under DirAssets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }
    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String file) { return new java.io.File(dir, file).toString(); }
    public static void MakeDir(String parent, String dir) { new java.io.File(parent, dir).mkdirs(); }
    public static boolean Delete(String dir, String file) { return new java.io.File(dir, file).delete(); }

    public static boolean Exists(String dir, String file) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, file).exists();
        try {
            OpenInput(dir, file).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The raw stream of a file, or of an asset when dir is DirAssets. */
    public static InputStream OpenInput(String dir, String file) {
        // A file that cannot be opened throws an unchecked RuntimeException here, and a bare
        // stream comes back, unlike the library's OpenInput, which returns an InputStreamWrapper
        // and throws IOException.
        try {
            if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(file);
            return new FileInputStream(new java.io.File(dir, file));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] ReadBytes(String dir, String file) throws IOException {
        try (InputStream in = OpenInput(dir, file)) {
            return in.readAllBytes();
        }
    }

    public static void WriteBytes(String dir, String file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, file))) {
            out.write(data);
        }
    }

    public static OutputStreamWrapper OpenOutput(String dir, String file, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, file), append));
        return out;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
            setObject(new ByteArrayInputStream(buffer, start, length));
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
        public void Initialize(OutputStream out) {
            setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
        }
        public void WriteLine(String text) throws IOException {
            getObject().write(text);
            getObject().write('\n');
        }
        public void Close() throws IOException { getObject().close(); }
    }
}
