package com.lanravia.coffin.mvp.flow.mpl;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** How the bank payment screen's answer is read, by its result code. */
@RunWith(RobolectricTestRunner.class)
public class MplResponseTest {

    private static Intent answer() {
        return new Intent().putExtra("enData", "e").putExtra("message", "m").putExtra("status", 7)
                .putExtra("errorType", 3).putExtra("OrderID", 42);
    }

    @Test
    public void eachResultCodeReadsItsOwnExtras() {
        MplResponse paid = MplResponse.fromResult(1, answer());
        assertEquals("e", paid.getEncryptedData());
        assertEquals("m", paid.getMessage());
        assertEquals(7, paid.getStatus());
        assertEquals(0, paid.getErrorType());
        for (int code : new int[]{2, 4, 6}) {
            MplResponse failed = MplResponse.fromResult(code, answer());
            assertEquals(3, failed.getErrorType());
            assertNull(failed.getEncryptedData());
        }
        MplResponse charge = MplResponse.fromResult(8, answer());
        assertEquals(8, charge.getResultCode());
        assertEquals(0, charge.getErrorType());
        assertNull(charge.getEncryptedData());
    }

    @Test
    public void aCancelledScreenKeepsOnlyItsCodeAndAnUnknownCodeIsRefused() {
        assertEquals(0, MplResponse.fromResult(0, null).getResultCode());
        try {
            MplResponse.fromResult(10, answer());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
