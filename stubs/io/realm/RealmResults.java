// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.*;

/**
 * The live result of a query: read again after any change to the store (and on every read while
 * this thread is in a write transaction). Iterating works on a snapshot, as Realm's iterators do.
 * Change listeners are called on their thread's Looper after a commit that changes the results.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private List<E> items;
    private long stamp = -1;
    private List<E> lastSeen;
    private final Map<RealmChangeListener<RealmResults<E>>, Handler> listeners = new LinkedHashMap<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> items() {
        Store s = query.store;
        synchronized (s) {
            if (items == null || stamp != s.stamp || s.inTransactionHere()) {
                items = query.run();
                stamp = s.stamp;
            }
            return items;
        }
    }

    @Override
    public E get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(items())).iterator();
    }

    public boolean deleteAllFromRealm() {
        query.realm().checkWrite();
        List<E> all = items();
        if (all.isEmpty()) return false;
        query.store.delete(all);
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        synchronized (query.store) {
            if (listeners.isEmpty()) {
                lastSeen = new ArrayList<>(items());
                query.store.watched.add(this);
            }
            listeners.put(listener, new Handler(looper));
        }
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        synchronized (query.store) {
            listeners.remove(listener);
            if (listeners.isEmpty()) query.store.watched.remove(this);
        }
    }

    /** After a commit: tells the listeners if the objects or any of their fields changed. */
    void notifyIfChanged(Set<Object> touched) {
        List<E> now = new ArrayList<>(items());
        boolean changed = now.size() != lastSeen.size();
        for (int i = 0; !changed && i < now.size(); i++) changed = now.get(i) != lastSeen.get(i) || touched.contains(now.get(i));
        lastSeen = now;
        if (!changed) return;
        for (Map.Entry<RealmChangeListener<RealmResults<E>>, Handler> e : new ArrayList<>(listeners.entrySet()))
            e.getValue().post(() -> {
                if (listeners.containsKey(e.getKey())) e.getKey().onChange(this);
            });
    }
}
