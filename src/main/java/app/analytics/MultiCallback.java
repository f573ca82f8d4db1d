/*
 * Lets one object serve as the callback for many unrelated interfaces: the analytics session
 * checks, menu item removal and state events, profile-install result logging, MP4-boxed WebVTT
 * subtitle parsing, a latch release and reply forwarding for an event stream. Every method casts
 * the shared target field to the type it needs. So each instance may only receive the calls that
 * match what it was built around, and any other call fails with a ClassCastException. The session
 * methods work together through one session state. checkForeground or checkSession can leave the
 * foreground flag set, and startSession clears it once a session has begun.
 */
package app.analytics;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import checks.Assertions;
import codec.MessageCodec;
import config.Config;
import controls.Controller;
import controls.Listener;
import cue.Cue;
import cue.CueTextBuilder;
import events.EventSink;
import events.QueuingEventSink;
import lifecycle.Disposable;
import limits.RateLimiter;
import media.Checks;
import media.Consumer;
import media.ParsableByteArray;
import menu.Item;
import menu.ItemImpl;
import menu.StateListener;
import messaging.BinaryMessenger;
import messaging.MessageHandler;
import messaging.Reply;
import platform.EventChannel;
import plugin.Channel;
import requests.Request;
import result.EmptyValue;
import result.Handle;
import scheduling.Scheduler;
import state.Holder;
import subtitle.ParserOutput;
import subtitle.SubtitleParser;
import subtitle.SubtitleResult;
import tasks.Task;
import webvtt.CueBuilder;
import webvtt.WebvttParser;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class MultiCallback implements SubtitleParser, StateListener, Listener, Channel, MessageHandler, EventSink, Disposable {
    /**
     * Holds the object each callback works on, and its runtime type decides which methods can be
     * called. The constructors are the only place it is set in this class.
     */
    public Object target;
    
    public MultiCallback(final Object target) {
        this.target = target;
    }
    
    /**
     * Chooses the target from the index. Any unlisted index gives the ParsableByteArray that parse
     * needs, and index 6 gives a one-count latch for release.
     */
    public MultiCallback(int index) {
        switch (index) {
            case 12: {
                this.target = new Scheduler(17);
                break;
            }
            case 6: {
                this.target = new CountDownLatch(1);
                break;
            }
            case 5: {
                this.target = new RateLimiter(5, 1.0f, false);
                break;
            }
            case 2: {
                this.target = new Object();
                break;
            }
            default: {
                this.target = new ParsableByteArray();
                break;
            }
        }
    }

    public MultiCallback() {}
    
    /**
     * Wraps a new QueuingEventSink in a Holder and registers a MultiCallback around that Holder as
     * the channel's stream handler, so setReply and clearReply act on the same sink that the
     * returned instance holds. An instance name such as "7" is appended after a dot, while an
     * empty name uses the bare channel name. The null checks run before the name is built, so a
     * null name fails before length() is called.
     */
    public static MultiCallback create(final BinaryMessenger binaryMessenger, final String instanceName) {
        final QueuingEventSink eventSink = new QueuingEventSink(29);
        final Holder owner = new Holder(eventSink);
        Assertions.checkNotNull(binaryMessenger, "messenger");
        Assertions.checkNotNull(instanceName, "instanceName");
        String channelName;
        if (instanceName.length() > 0) {
            channelName = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents.".concat(instanceName);
        }
        else {
            channelName = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents";
        }
        new EventChannel(binaryMessenger, channelName, MessageCodec.INSTANCE, 12).setStreamHandler(new MultiCallback(owner));
        return new MultiCallback(eventSink);
    }
    
    public static Handle placeholder(final Config config) {
        new QueuingEventSink(14);
        config.getClass();
        new HashMap();
        throw null;
    }
    
    /**
     * Acts only when the session has expired at the current wall-clock time. It first sets the
     * foreground flag, then starts a session right away if the process reports foreground
     * importance, which clears the flag again. If the process is not in the foreground, the flag
     * stays set, and the next checkSession starts the session.
     */
    public void checkForeground() {
        final SessionController sessionController = (SessionController)target;
        sessionController.ensureInitialized();
        final AppSession app = sessionController.app;
        final SessionState sessionState = app.sessionState;
        AppSession.requireState(sessionState);
        app.clock.getClass();
        if (sessionState.isExpired(System.currentTimeMillis())) {
            final SessionState sessionState2 = app.sessionState;
            AppSession.requireState(sessionState2);
            sessionState2.inForeground.set(true);
            final ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                final Logger logger = app.logger;
                AppSession.requireLogger(logger);
                logger.log.info("Detected application was in foreground");
                app.clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Requires the controller to be both initialized and started. An expired session marks the
     * foreground flag and flushes the dispatcher before the new activity time is recorded. A
     * session starts whenever the flag is set, including a flag left over from an earlier
     * checkForeground call, not only when this call saw an expiry.
     */
    public void checkSession(long timeMillis) {
        SessionController sessionController = (SessionController)this.target;
        sessionController.ensureInitialized();
        sessionController.ensureStarted();
        AppSession appSession = sessionController.app;
        SessionState sessionState = appSession.sessionState;
        AppSession.requireState(sessionState);
        if (sessionState.isExpired(timeMillis)) {
            sessionState = appSession.sessionState;
            AppSession.requireState(sessionState);
            sessionState.inForeground.set(true);
            appSession.getDispatcher().flush();
        }
        // The state is re-read only inside the expiry branch, so this check covers both paths
        // before the activity time is recorded.
        AppSession.requireState(sessionState);
        sessionState.lastActivity.record(timeMillis);
        if (sessionState.inForeground.get()) {
            startSession(timeMillis);
        }
    }

    @Override
    public void clearReply() {
        // Reaches the sink through the Holder built in create and clears the reply that setReply
        // stored.
        QueuingEventSink eventSink = (QueuingEventSink)((Holder)this.target).value;
        eventSink.delegate = null;
        eventSink.flush();
    }

    /**
     * Each getClass call throws a NullPointerException when the request has no payload, so a null
     * payload never yields the empty value.
     */
    public EmptyValue emptyResult(Request request) {
        request.payload.getClass();
        request.payload.getClass();
        return EmptyValue.INSTANCE;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isRemovable(Item item) {
        // The current item can never be removed. For any other item the attached listener decides,
        // and with no listener attached the answer is false.
        Controller controller = (Controller)this.target;
        if (item == controller.current) {
            return false;
        }
        ((ItemImpl)item).owner.getClass();
        controller.getClass();
        StateListener stateListener = controller.stateListener;
        if (stateListener != null) {
            return stateListener.isRemovable(item);
        }
        return false;
    }

    @Override
    public void onItemStateChanged(Item item, boolean allClosing) {
        // Marks an ItemImpl's state inactive before the listener hears of the change, so the
        // listener sees the updated state. Other item types are forwarded unchanged.
        if (item instanceof ItemImpl) {
            ((ItemImpl)item).handle.getState().setActive(false);
        }
        Controller controller = (Controller)this.target;
        StateListener stateListener = controller.stateListener;
        if (stateListener != null) {
            stateListener.onItemStateChanged(item, allClosing);
        }
    }

    @Override
    public void logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onResult(int code, Serializable data) {
        String str;
        if (code == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } 
        else if (code != 2) {
            if (code != 3) {
                if (code != 4) {
                    if (code != 5) {
                        if (code != 6) {
                            if (code != 7) {
                                if (code != 8) {
                                    if (code != 10) {
                                        if (code != 11) {
                                            str = "";
                                        } 
                                        else {
                                            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                                        }
                                    } 
                                    else {
                                        str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                                    }
                                } 
                                else {
                                    str = "RESULT_PARSE_EXCEPTION";
                                }
                            } 
                            else {
                                str = "RESULT_IO_EXCEPTION";
                            }
                        } 
                        else {
                            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        }
                    } 
                    else {
                        str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                    }
                } 
                else {
                    str = "RESULT_NOT_WRITABLE";
                }
            } 
            else {
                str = "RESULT_UNSUPPORTED_ART_VERSION";
            }
        } 
        else {
            str = "RESULT_ALREADY_INSTALLED";
        }
        // Codes 6, 7 and 8 are failures that carry a throwable
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        }
        else {
            // The payload is cast to Throwable, so callers must pass one with codes 6 to 8.
            Log.e("ProfileInstaller", str, (Throwable)data);
        }
        ((ProfileInstallReceiver)this.target).setResultCode(code);
    }

    @Override
    public void parse(byte[] data, int offset, int length, ParserOutput parserOutput, Consumer consumer) {
        final ParsableByteArray parsableByteArray = (ParsableByteArray)this.target;
        parsableByteArray.reset(offset + length, data);
        parsableByteArray.setPosition(offset);
        ArrayList<Cue> cues = new ArrayList<Cue>();
        while (parsableByteArray.bytesLeft() > 0) {
            // Every top-level box starts with an 8-byte header, a size and then a type, and the
            // size counts that header.
            Checks.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", parsableByteArray.bytesLeft() >= 8);
            final int boxSize = parsableByteArray.readInt();
            Checks.checkArgument("Invalid Mp4Webvtt Top Level box size found.", boxSize >= 8);
            // 1987343459 is the "vttc" cue box type
            if (parsableByteArray.readInt() != 1987343459) {
                // Boxes of any other type are skipped whole, using their declared size.
                parsableByteArray.skipBytes(boxSize - 8);
            }
            else {
                // Trace: a 28-byte vttc box leaves 20 bytes of children, so one 20-byte child has
                // an 8-byte header and a 12-byte payload, and remaining drops to 0.
                int remaining = boxSize - 8;
                CharSequence text = null;
                CueTextBuilder cueTextBuilder = null;
                while (remaining > 0) {
                    Checks.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);
                    final int childSize = parsableByteArray.readInt();
                    final int childType = parsableByteArray.readInt();
                    remaining -= 8;
                    // A child must fit both inside its parent's remaining bytes and inside the
                    // buffer, so a bad size fails here instead of reading past either bound.
                    Checks.checkArgument("Invalid vtt cue box size found.", childSize >= 8 && childSize - 8 <= remaining && childSize - 8 <= parsableByteArray.bytesLeft());
                    final int payloadSize = childSize - 8;
                    // The payload is decoded before skipBytes moves the position past it.
                    final String string = new String(parsableByteArray.data, parsableByteArray.position, payloadSize, StandardCharsets.UTF_8);
                    parsableByteArray.skipBytes(payloadSize);
                    remaining -= payloadSize;
                    // 1937011815 is the "sttg" cue settings box type
                    if (childType == 1937011815) {
                        final CueBuilder cueBuilder = new CueBuilder();
                        WebvttParser.parseCueHeader(string, cueBuilder);
                        // A settings child builds the cue builder. If several appear, the last one
                        // wins, and continue skips the payload check for this child.
                        cueTextBuilder = cueBuilder.build();
                        continue;
                    }
                    // 1885436268 is the "payl" cue payload box type
                    if (childType == 1885436268) {
                        text = WebvttParser.parseCueText(null, string.trim(), Collections.emptyList());
                    }
                }
                // A cue with no payload child still produces a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                Cue cue;
                if (cueTextBuilder != null) {
                    cueTextBuilder.text = text;
                    cue = cueTextBuilder.build();
                }
                else {
                    // Without a settings child, a default builder holds just the text.
                    final CueBuilder cueBuilder = new CueBuilder();
                    cueBuilder.text = text;
                    cue = cueBuilder.build().build();
                }
                cues.add(cue);
            }
        }
        // -9223372036854775807L marks an unset time
        consumer.accept(new SubtitleResult(-9223372036854775807L, -9223372036854775807L, cues));
    }

    @Override
    public void release() {
        ((CountDownLatch)target).countDown();
    }

    @Override
    public void setReply(Reply reply) {
        // Wraps the reply in a Task and stores it on the sink held by the Holder, which clearReply
        // later resets to null.
        Task task = new Task(11, reply);
        QueuingEventSink eventSink = (QueuingEventSink)((Holder)this.target).value;
        eventSink.delegate = task;
        eventSink.flush();
    }

    /**
     * Does nothing while the app is disabled. The session id is the start time in whole seconds,
     * for example 12345678 ms gives 12345. That id is saved as a user property, recorded as the
     * session start and sent with the session-start event. Clearing the foreground flag stops
     * checkSession from starting another session until the flag is set again.
     */
    public void startSession(long timeMillis) {
        final SessionController sessionController = (SessionController)this.target;
        sessionController.ensureInitialized();
        final AppSession app = sessionController.app;
        if (app.isEnabled()) {
            final SessionState sessionState = app.sessionState;
            AppSession.requireState(sessionState);
            sessionState.lastActivity.record(timeMillis);
            app.clock.getClass();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            final Logger logger = app.logger;
            AppSession.requireLogger(logger);
            logger.log.debug(elapsedRealtime, "Session started, time");
            final long seconds = timeMillis / 1000L;
            final EventLogger eventLogger = app.eventLogger;
            AppSession.requireEventLogger(eventLogger);
            eventLogger.setUserProperty(timeMillis, seconds, "auto", "_sid");
            AppSession.requireState(sessionState);
            sessionState.sessionStart.record(seconds);
            sessionState.inForeground.set(false);
            final Bundle bundle = new Bundle();
            bundle.putLong("_sid", seconds);
            AppSession.requireEventLogger(eventLogger);
            eventLogger.logEvent(timeMillis, bundle, "auto", "_s");
            final String value = sessionState.referrer.get();
            // A referrer event follows only when a non-empty referrer is stored.
            if (!TextUtils.isEmpty(value)) {
                final Bundle bundle2 = new Bundle();
                bundle2.putString("_ffr", value);
                AppSession.requireEventLogger(eventLogger);
                eventLogger.logEvent(timeMillis, bundle2, "auto", "_ssr");
            }
        }
    }
}
