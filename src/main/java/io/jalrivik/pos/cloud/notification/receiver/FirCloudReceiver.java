package io.jalrivik.pos.cloud.notification.receiver;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the cloud document stored at one path (e.g. a business' trigger flags) and hands every new
 * version of it to its subscribers.
 * <p>
 * Documents arrive as JSON through {@link #publish(String, String)}, which delivers them to the
 * receivers currently initialised for that path (this build has no realtime database client that
 * would push them by itself).
 *
 * @param <T> the type the document is read into
 */
public abstract class FirCloudReceiver<T> {

    private static final String TAG = FirCloudReceiver.class.getSimpleName();
    private static final Map<String, List<FirCloudReceiver<?>>> ACTIVE_RECEIVERS = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    private final String path;
    private final Class<T> dataType;
    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();
    private volatile T lastData;

    public interface Subscriber<T> {
        void onDataReceived(T data);
    }

    protected FirCloudReceiver(String path, Class<T> dataType) {
        this.path = path;
        this.dataType = dataType;
    }

    public String getPath() {
        return path;
    }

    /**
     * Starts listening to the document at this receiver's path.
     */
    public void init() {
        List<FirCloudReceiver<?>> receivers = ACTIVE_RECEIVERS.get(path);
        if (receivers == null) {
            receivers = new CopyOnWriteArrayList<>();
            ACTIVE_RECEIVERS.put(path, receivers);
        }
        if (!receivers.contains(this)) {
            receivers.add(this);
        }
        Log.d(TAG, "Listening to cloud data at " + path);
    }

    /**
     * Stops listening and drops all subscribers.
     */
    public void destroy() {
        List<FirCloudReceiver<?>> receivers = ACTIVE_RECEIVERS.get(path);
        if (receivers != null) {
            receivers.remove(this);
            if (receivers.isEmpty()) {
                ACTIVE_RECEIVERS.remove(path);
            }
        }
        subscribers.clear();
        lastData = null;
    }

    /**
     * Adds a subscriber; it immediately gets the latest document if one was received already.
     */
    public void subscribe(Subscriber<T> subscriber) {
        subscribers.add(subscriber);
        T data = lastData;
        if (data != null) {
            subscriber.onDataReceived(data);
        }
    }

    public void unsubscribe(Subscriber<T> subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Delivers a new version of the document to the subscribers.
     */
    public void onDataChanged(T data) {
        if (data == null) {
            return;
        }
        lastData = data;
        for (Subscriber<T> subscriber : subscribers) {
            subscriber.onDataReceived(data);
        }
    }

    void onJsonChanged(String json) {
        try {
            onDataChanged(GSON.fromJson(json, dataType));
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Ignoring unreadable cloud data at " + path + ": " + e.getMessage());
        }
    }

    /**
     * Delivers a new JSON version of the document stored at the path to the receivers listening to it.
     *
     * @return whether any receiver was listening to the path
     */
    public static boolean publish(String path, String json) {
        List<FirCloudReceiver<?>> receivers = ACTIVE_RECEIVERS.get(path);
        if (receivers == null || receivers.isEmpty()) {
            return false;
        }
        for (FirCloudReceiver<?> receiver : receivers) {
            receiver.onJsonChanged(json);
        }
        return true;
    }
}
