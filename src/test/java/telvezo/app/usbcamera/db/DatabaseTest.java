/*
 * Checks LoginDatabase and BillingDatabase in a Robolectric application, reading their tables with
 * raw SQL where the API hides the effect. setUp fixes ANDROID_ID first, because the password is
 * encrypted under a device key tied to it. Two tests change that id to show that decryption and
 * saving depend on it.
 */
package telvezo.app.usbcamera.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * One day in milliseconds, 86,400,000, so 30 * DAY is the 2,592,000,000 ms term that
     * addOrExtend grants.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @Test
    public void savesAndReadsCredentials() {
        LoginDatabase login = new LoginDatabase(context);
        assertTrue(login.saveCredentials("alice", "s3cret"));
        assertEquals("alice", login.getLoginName());
        assertEquals("s3cret", login.getPassword("alice"));

        // Saving a second name replaces the stored login, so alice's password is gone rather than
        // kept beside bob's.
        assertTrue(login.saveCredentials("bob", "pw"));
        assertEquals("bob", login.getLoginName());
        assertNull(login.getPassword("alice"));
    }

    @Test
    public void passwordIsStoredEncryptedUnderTheDeviceKey() {
        LoginDatabase login = new LoginDatabase(context);
        login.saveCredentials("alice", "s3cret");
        Cursor cursor = login.getReadableDatabase().rawQuery("SELECT PASSWD FROM LOGINNAME", null);
        assertTrue(cursor.moveToFirst());
        assertFalse(new String(cursor.getBlob(0)).contains("s3cret"));
        cursor.close();

        // A different device id gives a different key, so the stored password no longer reads back
        // and getPassword returns null.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        assertNull(login.getPassword("alice"));
    }

    @Test
    public void unknownOrNullNamesAndMissingValues() {
        LoginDatabase login = new LoginDatabase(context);
        // Relies on the test starting with no saved login.
        assertNull(login.getLoginName());
        login.saveCredentials("alice", "s3cret");
        assertNull(login.getPassword("mallory"));
        assertNull(login.getPassword(null));
        assertFalse(login.saveCredentials(null, "pw"));
        assertFalse(login.saveCredentials("alice", null));

        // With no ANDROID_ID there is no key, so saving fails instead of storing anything.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertFalse(login.saveCredentials("alice", "s3cret"));
    }

    @Test
    public void recordsPurchaseTerm() {
        BillingDatabase billing = new BillingDatabase(context);
        assertEquals(0, billing.getExpireDate("pro"));
        assertTrue(billing.addOrExtend("pro", 1_000L));
        // 1,000 + 2,592,000,000 = 2,592,001,000 ms.
        assertEquals(1_000L + 30 * DAY, billing.getExpireDate("pro"));
        assertEquals(0, billing.getExpireDate(null));
        assertFalse(billing.addOrExtend(null, 1_000L));
    }

    @Test
    public void knownPurchaseIsExtendedNotDuplicated() {
        BillingDatabase billing = new BillingDatabase(context);
        billing.addOrExtend("pro", 1_000L);
        billing.addOrExtend("other", 5_000L);
        // The new expiry is the later time plus 30 days, 40 + 30 = 70 * DAY, not the old expiry
        // plus 30 days (1,000 + 60 * DAY). other keeps its own term, and the row count below stays
        // 2.
        assertTrue(billing.addOrExtend("pro", 40 * DAY));
        assertEquals(70 * DAY, billing.getExpireDate("pro"));
        assertEquals(5_000L + 30 * DAY, billing.getExpireDate("other"));
        Cursor cursor = billing.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM BILLING_TERM", null);
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void bothHelpersWorkInOneAppRun() {
        // Both helpers are opened in one run, and fresh instances then read the saved values back,
        // so neither helper's setup disturbs the other's data.
        assertTrue(new LoginDatabase(context).saveCredentials("alice", "s3cret"));
        BillingDatabase billing = new BillingDatabase(context);
        assertTrue(billing.addOrExtend("pro", 0L));
        assertEquals(30 * DAY, billing.getExpireDate("pro"));
        assertEquals("s3cret", new LoginDatabase(context).getPassword("alice"));
        assertNotEquals(0, new BillingDatabase(context).getExpireDate("pro"));
    }
}
