/*
 * Keeps a live, typed copy of one location of a realtime JSON database by reading its server-sent
 * event stream over HTTP, and passes each readable snapshot to subscribers on the main thread.
 * init opens the streaming request. Each "put" event is parsed on the network thread and posted to
 * the main looper, where onPut merges it into the held JSON tree, Gson converts the whole tree to
 * the subclass's type, and onDataChanged caches the result and fans it out. When the request
 * fails, is refused or ends, the stream is reopened five seconds later unless it was cancelled.
 * destroy cancels the stored call, so it expects init to have run; it also drops pending posts and
 * forgets subscribers and data.
 */
package io.jalrivik.pos.cloud.notification.receiver;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.jalrivik.pos.util.Property;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

public abstract class FirCloudReceiver<T> {

    private static final String TAG = FirCloudReceiver.class.getSimpleName();
    private static final Gson GSON = new Gson();
    /**
     * In OkHttp a read timeout of zero means no timeout, so the long-lived event stream is not cut
     * off while the location stays quiet.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    private static final long RESTART_DELAY_MILLIS = 5000;

    private final String path;
    private final Class<T> dataType;
    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because subscribe may read it on another thread than the main-looper posts that
     * write it.
     */
    private volatile T lastData;
    /**
     * Holds the merged JSON of the whole location. Only onPut, run from main-looper posts, changes
     * it between resets, and it stays JsonNull until the first put.
     */
    private JsonElement document = JsonNull.INSTANCE;
    private Call stream;

    public interface Subscriber<T> {
        void onDataReceived(T data);
    }

    protected FirCloudReceiver(String path, Class<T> dataType) {
        this.path = path;
        this.dataType = dataType;
    }

    /**
     * Each call replaces stream with a new call. The callbacks below run on OkHttp's threads, not
     * on the main thread.
     */
    public void init() {
        Request request = new Request.Builder()
                .url(Property.REALTIME_DATABASE_URL + "/" + path + ".json")
                .header("Accept", "text/event-stream")
                .build();
        stream = CLIENT.newCall(request);
        stream.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "Cannot listen to cloud data at " + path + ": " + e.getMessage());
                restartLater(call);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Cannot listen to cloud data at " + path + ": " + response.code() + " " + response.message());
                    response.close();
                    restartLater(call);
                    return;
                }
                Log.d(TAG, "Listening to cloud data at " + path);
                try (BufferedSource events = response.body().source()) {
                    // Holds the last named event. A data line counts only while this is "put", so
                    // the data of any other event name is skipped.
                    String event = "";
                    for (String line; (line = events.readUtf8Line()) != null; ) {
                        if (line.startsWith("event:")) {
                            // "event:" is six characters, so this keeps the name after it: "event:
                            // put" gives "put".
                            event = line.substring(6).trim();
                        } else if (line.startsWith("data:") && event.equals("put")) {
                            // "data:" is five characters. The JSON is parsed here on the reading
                            // thread, so onPut only receives parsed elements.
                            JsonObject put = JsonParser.parseString(line.substring(5)).getAsJsonObject();
                            // Posting moves the change to the main looper, so document is only
                            // touched there, in the order the events arrived.
                            mainHandler.post(() -> onPut(put.get("path").getAsString(), put.get("data")));
                        }
                    }
                    Log.d(TAG, "The cloud data stream of " + path + " ended");
                } catch (IOException e) {
                    // Cancelling from destroy also ends the read with an IOException; that case is
                    // expected and is not logged.
                    if (!call.isCanceled()) {
                        Log.e(TAG, "Lost the cloud data stream of " + path + ": " + e.getMessage());
                    }
                }
                // Reached both when the server ends the stream and after a read error.
                restartLater(call);
            }
        });
    }

    /** Listens again after a while, as the platform's client does, unless the stream was cancelled (destroy). */
    private void restartLater(Call call) {
        // The delayed post sits on the main looper, which destroy clears with
        // removeCallbacksAndMessages, so a pending restart is dropped with it.
        mainHandler.postDelayed(() -> {
            if (!call.isCanceled()) {
                init();
            }
        }, RESTART_DELAY_MILLIS);
    }

    public void destroy() {
        stream.cancel();
        mainHandler.removeCallbacksAndMessages(null);
        subscribers.clear();
        lastData = null;
        document = JsonNull.INSTANCE;
    }

    /**
     * A late subscriber gets the cached snapshot at once, on the caller's thread, and every later
     * one after that. The copy-on-write list lets the main-thread loop run while others subscribe.
     */
    public void subscribe(Subscriber<T> subscriber) {
        subscribers.add(subscriber);
        T data = lastData;
        if (data != null) {
            subscriber.onDataReceived(data);
        }
    }

    private void onDataChanged(T data) {
        // Gson yields null for a JsonNull tree, for example after a put of null at "/". Such a
        // snapshot is not passed on, and lastData keeps its previous value.
        if (data == null) {
            return;
        }
        lastData = data;
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onDataReceived(data);
        }
    }

    private void onPut(String location, JsonElement data) {
        // "/" replaces the whole tree. Any other path is written into it: "/menu/price" with 4
        // gives {"menu":{"price":4}} on an empty document.
        if (location.equals("/")) {
            document = data;
        } else {
            if (!document.isJsonObject()) {
                document = new JsonObject();
            }
            JsonObject parent = document.getAsJsonObject();
            // The leading slash is dropped before splitting, so "/menu/price" becomes ["menu",
            // "price"]. Every key but the last names a parent object, which is created, or
            // replaced by an empty one, when it is missing or not an object.
            String[] keys = location.substring(1).split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                if (!parent.has(keys[i]) || !parent.get(keys[i]).isJsonObject()) {
                    parent.add(keys[i], new JsonObject());
                }
                parent = parent.getAsJsonObject(keys[i]);
            }
            parent.add(keys[keys.length - 1], data);
        }
        // Data that does not fit the type is logged and dropped, so lastData and the subscribers
        // stay as they were, but the merged tree still keeps the change.
        try {
            onDataChanged(GSON.fromJson(document, dataType));
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Ignoring unreadable cloud data at " + path + ": " + e.getMessage());
        }
    }
}
