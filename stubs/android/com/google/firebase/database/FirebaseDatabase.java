// Stand-in for the Firebase Realtime Database: an in-memory tree for the process whose listeners are called on the main looper when values change.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> registrations = new ArrayList<>(); // {List<String> path, listener}
    private Object root;
    private long lastPushTime;
    private int pushSeq;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /**
     * Unlike Firebase's 20-character ids of encoded time and random characters, keys here are a
     * dash, 13-digit milliseconds and a per-millisecond counter: two pushes at time 5 give
     * -00000000000050000 then -00000000000050001.
     */
    synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        pushSeq = now == lastPushTime ? pushSeq + 1 : 0;
        lastPushTime = now;
        return String.format("-%013d%04d", now, pushSeq);
    }

    synchronized void write(List<String> path, Object value, final Runnable done) {
        Object oldRoot = root;
        root = put(root, path, 0, toPlain(GSON.toJsonTree(value), System.currentTimeMillis()));
        for (Object[] r : registrations) {
            @SuppressWarnings("unchecked") List<String> at = (List<String>) r[0];
            dispatch(at, r[1], get(oldRoot, at), get(root, at));
        }
        if (done != null) {
            main.post(done);
        }
    }

    synchronized void addListener(List<String> path, Object listener) {
        registrations.add(new Object[]{path, listener});
        Object now = get(root, path);
        if (listener instanceof ValueEventListener) {
            dispatchValue(path, (ValueEventListener) listener, now);
        } else {
            dispatch(path, listener, null, now);
        }
    }

    synchronized void removeListener(List<String> path, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            if (registrations.get(i)[1] == listener && registrations.get(i)[0].equals(path)) {
                registrations.remove(i);
            }
        }
    }

    private void dispatch(List<String> path, Object listener, Object before, Object after) {
        if (listener instanceof ValueEventListener) {
            if (!Objects.equals(before, after)) {
                dispatchValue(path, (ValueEventListener) listener, after);
            }
            return;
        }
        final ChildEventListener l = (ChildEventListener) listener;
        final Map<?, ?> old = before instanceof Map ? (Map<?, ?>) before : Collections.emptyMap();
        Map<?, ?> now = after instanceof Map ? (Map<?, ?>) after : Collections.emptyMap();
        String previous = null;
        for (Map.Entry<?, ?> e : now.entrySet()) {
            final String key = (String) e.getKey();
            final DataSnapshot snapshot = new DataSnapshot(key, e.getValue());
            final String prev = previous;
            if (!old.containsKey(key)) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildAdded(snapshot, prev);
                    }
                });
            } else if (!Objects.equals(old.get(key), e.getValue())) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildChanged(snapshot, prev);
                    }
                });
            }
            previous = key;
        }
        for (final Map.Entry<?, ?> e : old.entrySet()) {
            if (!now.containsKey(e.getKey())) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onChildRemoved(new DataSnapshot((String) e.getKey(), e.getValue()));
                    }
                });
            }
        }
    }

    private void dispatchValue(List<String> path, final ValueEventListener l, Object value) {
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onDataChange(snapshot);
            }
        });
    }

    private static Object get(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Copy-on-write: returns a new node with value at path, so earlier roots stay unchanged. */
    private static Object put(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        // Children sort as plain strings here, so "10" comes before "9", while Firebase puts
        // integer-like keys first in numeric order, so previousChildName can differ.
        TreeMap<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(depth);
        Object child = put(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Turns a Gson tree into maps, lists, strings, booleans, longs and doubles; ServerValue.TIMESTAMP becomes now. */
    private static Object toPlain(JsonElement e, long now) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.size() == 1 && o.has(".sv") && "timestamp".equals(o.get(".sv").getAsString())) {
                return now;
            }
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                Object v = toPlain(c.getValue(), now);
                if (v != null) {
                    map.put(c.getKey(), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // A list stays one leaf here, with its null items kept, while Firebase stores it as
        // children keyed by index, so paths into it read null and child listeners see no children.
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement c : e.getAsJsonArray()) {
                list.add(toPlain(c, now));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            try {
                return d.longValueExact();
            } catch (ArithmeticException notWhole) {
                return d.doubleValue();
            }
        }
        return p.getAsString();
    }
}
