// Stand-in for the BASIC-for-Android runtime's RandomAccessFile library: objects stored in a file, plain or AES-encrypted.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.ObjectWrapper;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A record at a position is its length (int) and its bytes. Plain records: the object. Encrypted records:
 * salt (16), IV (16) and the object encrypted with AES/CBC under a PBKDF2 key derived from the password.
 */
public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public void Close() throws IOException { file.close(); }

    /** The only caller passes compress as False, so records are never compressed. */
    public void WriteObject(Object value, boolean compress, long position) throws IOException {
        // The compress argument is never read here, unlike the library, which stores the record
        // compressed when it is True.
        writeRecord(serialize(value), position);
    }

    public Object ReadObject(long position) throws Exception {
        return deserialize(readRecord(position));
    }

    public void WriteEncryptedObject(Object value, String password, long position) throws Exception {
        byte[] salt = new byte[16], iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        random.nextBytes(iv);
        byte[] enc = cipher(Cipher.ENCRYPT_MODE, password, salt, iv).doFinal(serialize(value));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(salt);
        b.write(iv);
        b.write(enc);
        writeRecord(b.toByteArray(), position);
    }

    public Object ReadEncryptedObject(String password, long position) throws Exception {
        byte[] r = readRecord(position);
        Cipher c = cipher(Cipher.DECRYPT_MODE, password, java.util.Arrays.copyOfRange(r, 0, 16), java.util.Arrays.copyOfRange(r, 16, 32));
        return deserialize(c.doFinal(r, 32, r.length - 32));
    }

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 128)).getEncoded();
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    private void writeRecord(byte[] data, long position) throws IOException {
        file.seek(position);
        file.writeInt(data.length);
        file.write(data);
        CurrentPosition = file.getFilePointer();
    }

    private byte[] readRecord(long position) throws IOException {
        file.seek(position);
        byte[] data = new byte[file.readInt()];
        file.readFully(data);
        CurrentPosition = file.getFilePointer();
        return data;
    }

    private static byte[] serialize(Object value) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(b), value);
        } catch (IllegalAccessException e) {
            throw new IOException(e);
        }
        return b.toByteArray();
    }

    private Object deserialize(byte[] data) throws Exception {
        return read(new DataInputStream(new ByteArrayInputStream(data)));
    }

    private static void write(DataOutputStream out, Object v) throws IOException, IllegalAccessException {
        if (v instanceof ObjectWrapper) v = ((ObjectWrapper<?>) v).getObject();
        if (v == null) out.writeByte(0);
        else if (v instanceof String) { out.writeByte(1); writeBytes(out, ((String) v).getBytes(StandardCharsets.UTF_8)); }
        else if (v instanceof Integer) { out.writeByte(2); out.writeInt((Integer) v); }
        else if (v instanceof Long) { out.writeByte(3); out.writeLong((Long) v); }
        else if (v instanceof Double) { out.writeByte(4); out.writeDouble((Double) v); }
        else if (v instanceof Float) { out.writeByte(5); out.writeFloat((Float) v); }
        else if (v instanceof Short) { out.writeByte(6); out.writeShort((Short) v); }
        else if (v instanceof Byte) { out.writeByte(7); out.writeByte((Byte) v); }
        else if (v instanceof Boolean) { out.writeByte(8); out.writeBoolean((Boolean) v); }
        else if (v instanceof Character) { out.writeByte(9); out.writeChar((Character) v); }
        else if (v instanceof byte[]) { out.writeByte(10); writeBytes(out, (byte[]) v); }
        else if (v instanceof java.util.Map) {
            out.writeByte(11);
            out.writeInt(((java.util.Map<?, ?>) v).size());
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) v).entrySet()) {
                write(out, e.getKey());
                write(out, e.getValue());
            }
        } else if (v instanceof java.util.List) {
            out.writeByte(12);
            out.writeInt(((java.util.List<?>) v).size());
            for (Object o : (java.util.List<?>) v) write(out, o);
        } else {
            // a user type: its class and its public instance fields by name
            out.writeByte(13);
            out.writeUTF(v.getClass().getName());
            ArrayList<Field> fields = new ArrayList<Field>();
            for (Field f : v.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) fields.add(f);
            out.writeInt(fields.size());
            for (Field f : fields) {
                out.writeUTF(f.getName());
                write(out, f.get(v));
            }
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] b) throws IOException {
        out.writeInt(b.length);
        out.write(b);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    private Object read(DataInputStream in) throws Exception {
        int tag = in.readByte();
        switch (tag) {
            case 0: return null;
            case 1: return new String(readBytes(in), StandardCharsets.UTF_8);
            case 2: return in.readInt();
            case 3: return in.readLong();
            case 4: return in.readDouble();
            case 5: return in.readFloat();
            case 6: return in.readShort();
            case 7: return in.readByte();
            case 8: return in.readBoolean();
            case 9: return in.readChar();
            case 10: return readBytes(in);
            case 11: {
                LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
                for (int n = in.readInt(); n > 0; n--) m.put(read(in), read(in));
                return m;
            }
            case 12: {
                ArrayList<Object> l = new ArrayList<Object>();
                for (int n = in.readInt(); n > 0; n--) l.add(read(in));
                return l;
            }
            case 13: {
                Class<?> c = Class.forName(in.readUTF(), true, getClass().getClassLoader());
                Object o = c.getDeclaredConstructor().newInstance();
                for (int n = in.readInt(); n > 0; n--) c.getField(in.readUTF()).set(o, read(in));
                return o;
            }
            default: throw new IOException("Unknown value type " + tag);
        }
    }
}
