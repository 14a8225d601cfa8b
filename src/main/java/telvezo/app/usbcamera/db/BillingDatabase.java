/*
 * Keeps one expiry timestamp per purchase name in a single SQLite table, where recording a
 * purchase sets its expiry to the transaction time plus thirty days. addOrExtend first asks
 * getExpireDate whether a row exists, with a non-zero result meaning yes. It then either updates
 * that row through extendPurchase or inserts a new one, so callers normally go through addOrExtend
 * rather than calling extendPurchase directly.
 */
package telvezo.app.usbcamera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BillingDatabase extends SQLiteOpenHelper {
    private static final String purchaseNameColumn = "PURCHASE_NAME";
    private static final String expireDateColumn = "EXPIRE_DATE";
    private static final String billingTermTable = "BILLING_TERM";
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000, which is above the int maximum, so the L suffixes
     * keep the whole product in long arithmetic.
     */
    private static final long thirtyDaysMillis = 30L * 24L * 60L * 60L * 1000L;

    public BillingDatabase(Context context) {
        super(context, "iftcam_billing.db", null, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final StringBuffer sb = new StringBuffer();
        sb.append("CREATE TABLE ").append(billingTermTable).append(" (")
                .append("_id INTEGER PRIMARY KEY, ")
                .append(purchaseNameColumn).append(" TEXT, ")
                .append(expireDateColumn).append(" NUMERIC")
                .append(")");
        db.execSQL(sb.toString());
    }

    /**
     * Returns 0 both for a null name and for a name with no row, and addOrExtend reads 0 as "not
     * recorded". If several rows share the name, the last one the cursor visits wins.
     */
    public long getExpireDate(final String purchaseName) {
        long expireDate = 0;
        if (purchaseName == null) {
            return expireDate;
        }
        final SQLiteDatabase db = getWritableDatabase();
        final StringBuffer sb = new StringBuffer("SELECT ").append(expireDateColumn)
                .append(" FROM ").append(billingTermTable)
                .append(" WHERE ").append(purchaseNameColumn).append(" = ?");
        Cursor cursor = db.rawQuery(sb.toString(), new String[] { purchaseName });
        while (cursor.moveToNext()) {
            expireDate = cursor.getLong(0);
        }
        return expireDate;
    }

    public boolean addOrExtend(final String purchaseName, final long transactionTimeMillis) {
        final SQLiteDatabase db = getWritableDatabase();
        if (db == null || purchaseName == null) {
            return false;
        }
        final long expireDate = getExpireDate(purchaseName);
        // A stored expiry of exactly 0 is indistinguishable from a missing row and leads to an
        // insert instead of an update.
        if (expireDate != 0) {
            return extendPurchase(purchaseName, transactionTimeMillis);
        }
        ContentValues values = new ContentValues();
        values.put(purchaseNameColumn, purchaseName);
        // Example: a transaction at 1,000,000 ms stores 1,000,000 + 2,592,000,000 = 2,593,000,000.
        values.put(expireDateColumn, transactionTimeMillis + thirtyDaysMillis);
        db.insert(billingTermTable, null, values);
        return true;
    }

    /**
     * Overwrites rather than adds: the new expiry is transactionTimeMillis plus thirty days
     * whatever the old expiry was. Every row with this name is updated, and true is returned even
     * when no row matched.
     */
    public boolean extendPurchase(final String purchaseName, final long transactionTimeMillis) {
        final SQLiteDatabase db = getWritableDatabase();
        if (db == null || purchaseName == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(expireDateColumn, transactionTimeMillis + thirtyDaysMillis);
        db.update(billingTermTable, values,
                purchaseNameColumn + " = ?", new String[] { purchaseName });
        return true;
    }
}
