// Stand-in for androidx FileProvider: content:// uris for the files-path roots named in the provider's paths file.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class FileProvider extends ContentProvider {

    /** Root folder by path name, from the files-path entries of meta-data android.support.FILE_PROVIDER_PATHS. */
    private static HashMap<String, File> roots(Context context, String authority) throws Exception {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        HashMap<String, File> roots = new HashMap<String, File>();
        try (XmlResourceParser p = context.getResources().getXml(info.metaData.getInt("android.support.FILE_PROVIDER_PATHS"))) {
            for (int e = p.next(); e != XmlResourceParser.END_DOCUMENT; e = p.next()) {
                // Only files-path entries become roots in this stub; the androidx class also reads
                // cache-path, external-path and its other path types.
                if (e == XmlResourceParser.START_TAG && p.getName().equals("files-path"))
                    roots.put(p.getAttributeValue(null, "name"), new File(context.getFilesDir(), p.getAttributeValue(null, "path")).getCanonicalFile());
            }
        }
        return roots;
    }

    public static Uri getUriForFile(Context context, String authority, File file) throws Exception {
        String path = file.getCanonicalPath();
        for (java.util.Map.Entry<String, File> root : roots(context, authority).entrySet()) {
            String rootPath = root.getValue().getPath();
            if (path.startsWith(rootPath + "/"))
                return new Uri.Builder().scheme("content").authority(authority).appendPath(root.getKey())
                        .appendEncodedPath(Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        java.util.List<String> segments = uri.getPathSegments();
        try {
            File root = roots(getContext(), uri.getAuthority()).get(segments.get(0));
            File file = new File(root, String.join("/", segments.subList(1, segments.size()))).getCanonicalFile();
            if (file.getPath().startsWith(root.getPath() + "/")) return file;
        } catch (Exception e) {
            throw new FileNotFoundException(uri + ": " + e);
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        // The projection is ignored here and both columns always come back, while the androidx
        // class returns only the columns asked for.
        MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[] {file.getName(), file.length()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting always throws in this stub; the androidx class deletes the file and returns 1,
        // or 0 if the delete failed.
        throw new UnsupportedOperationException("No external deletes");
    }
}
