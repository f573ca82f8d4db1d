/*
 * Exercises MultiCallback's other roles under Robolectric: reporting install results from inside
 * an ordered broadcast, menu item callbacks against a Controller, releasing a latch, and returning
 * the empty result for a request. install registers a Receiver, sends one ordered broadcast whose
 * final receiver reads the result code, drains the main looper so delivery happens, then
 * unregisters, so each call stands alone.
 */
package app.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;
import androidx.profileinstaller.ProfileInstallReceiver;
import controls.Controller;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import menu.Item;
import menu.ItemImpl;
import menu.StateListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import requests.Request;
import result.EmptyValue;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /** Plays the installer's part: reports the result from inside an ordered broadcast. */
    public static final class Receiver extends ProfileInstallReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A new MultiCallback wraps this receiver for each broadcast; a missing code extra
            // reads as 0 and a missing data extra as null.
            new MultiCallback(this).onResult(intent.getIntExtra("code", 0), intent.getSerializableExtra("data"));
        }
    }

    private static int install(final int code, final Serializable data) {
        final Context context = RuntimeEnvironment.getApplication();
        final Receiver receiver = new Receiver();
        // Registers for the "install" action only, not visible to other apps.
        context.registerReceiver(receiver, new IntentFilter("install"), Context.RECEIVER_NOT_EXPORTED);
        // A one-element array lets the anonymous final receiver pass its result back out.
        final int[] result = new int[1];
        // The initial result code is 0 and only Receiver is registered for "install", so the value
        // read afterwards is what Receiver set during its turn.
        context.sendOrderedBroadcast(new Intent("install").putExtra("code", code).putExtra("data", data), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        result[0] = getResultCode();
                    }
                }, null, 0, null, null);
        // Ordered broadcasts are delivered through the main looper, so idling it runs Receiver and
        // then the final receiver before result[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering keeps the next install call from delivering to two receivers.
        context.unregisterReceiver(receiver);
        return result[0];
    }

    @Test
    public void logsInstallResults() {
        final IOException failure = new IOException("disk");
        // The code is expected to pass through as the broadcast result: 1 with no data, 7 with the
        // IOException.
        assertEquals(1, install(1, null));
        assertEquals(7, install(7, failure));
        // Expected to add a third ProfileInstaller log entry.
        new MultiCallback(new Receiver()).logCompressed();
        final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        // Code 1 is expected to log at DEBUG as RESULT_INSTALL_SUCCESS, and code 7 at ERROR as
        // RESULT_IO_EXCEPTION with the same IOException object attached.
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertSame(failure, logs.get(1).throwable);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }

    @Test
    public void menuCallbacks() {
        final Controller controller = new Controller();
        final MultiCallback callback = new MultiCallback(controller);
        final Item owner = new Item() {};
        final ItemImpl item = new ItemImpl(owner);
        // current and item are distinct ItemImpl objects sharing one owner.
        controller.current = new ItemImpl(owner);
        // With no stateListener set, neither is expected to be removable.
        assertFalse(callback.isRemovable(controller.current));
        assertFalse(callback.isRemovable(item));
        // An item whose owner is null must throw NullPointerException.
        assertThrows(NullPointerException.class, () -> callback.isRemovable(new ItemImpl(null)));
        final List<String> heard = new ArrayList<>();
        controller.stateListener = new StateListener() {
            @Override
            public boolean isRemovable(final Item item) {
                return true;
            }

            @Override
            public void onItemStateChanged(final Item changed, final boolean allClosing) {
                // Records whether the reported item is owner, item's active state at that moment,
                // and allClosing.
                heard.add((changed == owner) + " " + item.handle.getState().isActive() + " " + allClosing);
            }
        };
        // Once the listener answers true, a non-current item is removable but the current one
        // still is not.
        assertTrue(callback.isRemovable(item));
        assertFalse(callback.isRemovable(controller.current));
        // The expected lines show item already inactive during the first call, with a non-owner
        // item and true reported, then owner and false for the second.
        callback.onItemStateChanged(item, true);
        callback.onItemStateChanged(owner, false);
        assertEquals(List.of("false false true", "true false false"), heard);
    }

    @Test
    public void releaseAndEmptyResult() {
        // The target is expected to be a CountDownLatch whose count is 0 after one release.
        final MultiCallback latch = new MultiCallback(6);
        latch.release();
        assertEquals(0, ((CountDownLatch) latch.target).getCount());
        // A non-null payload is expected to give the shared EmptyValue.INSTANCE, and a null
        // payload NullPointerException.
        assertSame(EmptyValue.INSTANCE, new MultiCallback().emptyResult(new Request("x")));
        assertThrows(NullPointerException.class, () -> new MultiCallback().emptyResult(new Request(null)));
    }
}
