/*
 * Stores a single saved login name and its password, with the password DES-encrypted and
 * Base64-encoded into a BLOB column. saveCredentials empties the table before inserting, so at
 * most one row is expected. getLoginName reads that name back, and getPassword decrypts the
 * password stored for a given name. Encryption, decryption and key creation each catch every
 * exception and signal failure with null, so callers must treat null as "unavailable".
 */
package telvezo.app.usbcamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LoginDatabase extends SQLiteOpenHelper {
    private static final String loginTable = "LOGINNAME";
    private static final String nameColumn = "NAME";
    private static final String passwordColumn = "PASSWD";
    private Context context;

    public LoginDatabase(Context context) {
        super(context, "iftcam.db", null, 1);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE ").append(loginTable).append(" (")
                .append("_id INTEGER PRIMARY KEY, ")
                .append(nameColumn).append(" TEXT, ")
                .append(passwordColumn).append(" BLOB")
                .append(")");
        db.execSQL(sb.toString());
    }

    /**
     * The stored bytes are the Base64 text of the ciphertext, not the raw ciphertext, and decrypt
     * undoes both steps in reverse order. Both methods must use the same transformation string and
     * the same key, or decryption throws and null is returned.
     */
    private byte[] encrypt(final String s) {
        byte[] result = null;
        try {
            final SecretKey key = getDesKey();
            byte[] plain = s.getBytes("UTF8");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            result = Base64.encode(cipher.doFinal(plain), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return result;
    }

    private String decrypt(final byte[] encrypted) {
        String result = null;
        try {
            final SecretKey key = getDesKey();
            byte[] encr = Base64.decode(encrypted, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plain = cipher.doFinal(encr);

            result = new String(plain, "UTF8");
        } catch (Exception e) {
        }
        return result;
    }

    // The key is derived from the device's ANDROID_ID.
    private SecretKey getDesKey() {
        // DESKeySpec uses the first 8 bytes of the array and throws if there are fewer. Any such
        // failure, or a null id, leaves key null, which then makes cipher.init throw in encrypt or
        // decrypt. A password saved under one ANDROID_ID cannot be decrypted under another.
        SecretKey key = null;
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
            byte[] keyBytes = androidId.getBytes("UTF8");

            DESKeySpec dks = new DESKeySpec(keyBytes);
            key  = SecretKeyFactory.getInstance("DES").generateSecret(dks);
        } catch (Exception e) {
        }
        return key;
    }

    /**
     * Returns the first non-null NAME the cursor yields, or null when the table is empty.
     */
    public String getLoginName() {
        String name = null;
        final SQLiteDatabase db = getWritableDatabase();
        StringBuffer sb = new StringBuffer();
        sb.append("SELECT ").append(nameColumn).append(" FROM ").append(loginTable);
        Cursor cursor = db.rawQuery(sb.toString(), null);
        while (cursor.moveToNext()) {
            name = cursor.getString(0);
            if (name != null) {
                break;
            }
        }
        cursor.close();
        return name;
    }

    /**
     * Returns null for a null name, for no matching row, or when every matching row fails to
     * decrypt; a row that fails is skipped in favour of the next.
     */
    public String getPassword(final String name) {
        String pw = null;
        if (name == null) {
            return pw;
        }
        final StringBuffer sb = new StringBuffer();
        final SQLiteDatabase db = getWritableDatabase();
        sb.append("SELECT ").append(passwordColumn)
                .append(" FROM ").append(loginTable)
                .append(" WHERE ").append(nameColumn).append(" = ?");

        Cursor cursor = db.rawQuery(sb.toString(), new String[] { name });
        while (cursor.moveToNext()) {
            final byte[] encrypted = cursor.getBlob(0);
            pw = decrypt(encrypted);
            if (pw != null) {
                break;
            }
        }
        cursor.close();
        return pw;
    }

    public boolean saveCredentials(final String name, final String password) {
        final SQLiteDatabase db = getWritableDatabase();
        if (db == null || name == null || password == null) {
            return false;
        }

        // The table is emptied before encryption is attempted, so if encrypt returns null the
        // method returns false with the previous credentials already removed.
        db.delete(loginTable, null, null);

        final byte[] encrypted = encrypt(password);
        if (encrypted == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        values.put(passwordColumn, encrypted);
        db.insert(loginTable, null, values);
        return true;
    }
}
