// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.*;

/**
 * The in-memory content of one Realm file path. Tables are keyed by the model's simple class name
 * and hold the model instances themselves (or maps for classes a migration made without a Java
 * class). Writes are serialised by one write transaction at a time; beginning one snapshots every
 * object's fields so that cancelling restores them.
 */
final class Store {
    /**
     * All content lives only in this static map for as long as the JVM runs, and nothing here
     * reads or writes a file, unlike Realm, which keeps each Realm in its file on disk.
     */
    static final Map<String, Store> ALL = new HashMap<>();

    final String path;
    /**
     * The key is only stored and handed on to copies, and this class encrypts nothing with it,
     * whereas Realm encrypts the file's contents with the key.
     */
    final byte[] key;
    long version;
    RealmConfiguration config;
    final Map<String, List<Object>> tables = new LinkedHashMap<>();
    final Map<String, Class<?>> classes = new HashMap<>();
    /** Values of fields that a migration gave a row but its Java class does not declare. */
    final Map<Object, Map<String, Object>> extras = new IdentityHashMap<>();
    final Map<String, RealmObjectSchema> schemas = new HashMap<>();
    final Map<Thread, Realm> instances = new HashMap<>();
    final List<RealmResults<?>> watched = new ArrayList<>();
    /** Bumped by every change the store sees, so cached results know when to re-run. */
    long stamp;
    Realm writer;
    Thread writerThread;
    private final Map<String, Map<Object, Object>> pkIndexes = new HashMap<>();
    private Map<String, List<Object>> tablesBefore;
    private Map<Object, Object[]> valuesBefore;
    private Map<Object, Map<String, Object>> extrasBefore;

    Store(String path, byte[] key, long version) {
        this.path = path;
        this.key = key;
        this.version = version;
    }

    /** The instance that serves this thread: the one in a write transaction here, else the open one. */
    synchronized Realm current() {
        Realm r = writerThread == Thread.currentThread() ? writer : instances.get(Thread.currentThread());
        if (r == null) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        return r;
    }

    boolean inTransactionHere() {
        return writerThread == Thread.currentThread();
    }

    // ---- model metadata and field access

    static final class Meta {
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> stored = new ArrayList<>();
        final List<Field> linking = new ArrayList<>();
        Field pk;
    }

    private static final Map<Class<?>, Meta> METAS = new HashMap<>();

    static synchronized Meta meta(Class<?> c) {
        Meta m = METAS.get(c);
        if (m != null) return m;
        m = new Meta();
        for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int mod = f.getModifiers();
                // Static, transient, synthetic and $-named fields are skipped, but no @Ignore
                // annotation is checked here, unlike Realm, which leaves @Ignore fields out of the
                // schema.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || f.getName().contains("$") || m.byName.containsKey(f.getName())) continue;
                f.setAccessible(true);
                m.byName.put(f.getName(), f);
                (f.isAnnotationPresent(LinkingObjects.class) ? m.linking : m.stored).add(f);
                if (f.isAnnotationPresent(PrimaryKey.class)) m.pk = f;
            }
        }
        METAS.put(c, m);
        return m;
    }

    /** The element class of a RealmList/RealmResults field, or the field's own type. */
    static Class<?> targetType(Field f) {
        if (List.class.isAssignableFrom(f.getType()) && f.getGenericType() instanceof ParameterizedType) {
            java.lang.reflect.Type t = ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (t instanceof java.lang.reflect.WildcardType) t = ((java.lang.reflect.WildcardType) t).getUpperBounds()[0];
            if (t instanceof Class) return (Class<?>) t;
        }
        return f.getType();
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field f, Object o, Object v) {
        try {
            f.set(o, coerce(f.getType(), v));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object coerce(Class<?> t, Object v) {
        if (v == null) return !t.isPrimitive() ? null : t == boolean.class ? (Object) false : coerce(t, 0);
        if (!(v instanceof Number) || t.isInstance(v)) return v;
        Number n = (Number) v;
        if (t == int.class || t == Integer.class) return n.intValue();
        if (t == long.class || t == Long.class) return n.longValue();
        if (t == double.class || t == Double.class) return n.doubleValue();
        if (t == float.class || t == Float.class) return n.floatValue();
        if (t == short.class || t == Short.class) return n.shortValue();
        if (t == byte.class || t == Byte.class) return n.byteValue();
        return v;
    }

    static <E> E newInstance(Class<E> c) {
        try {
            Constructor<E> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create an instance of " + c.getName(), e);
        }
    }

    /** Realm's equality of stored values: numbers by value, objects by identity, the rest by equals. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof RealmModel || b instanceof RealmModel) return a == b;
        return Objects.equals(a, b);
    }

    /** A field's value on a row, whatever its kind (Java field, migration-added value, map row). */
    Object value(Object row, String name) {
        if (row instanceof Map) return ((Map<?, ?>) row).get(name);
        Field f = meta(row.getClass()).byName.get(name);
        if (f != null) return read(f, row);
        Map<String, Object> x = extras.get(row);
        return x == null ? null : x.get(name);
    }

    @SuppressWarnings("unchecked")
    void setValue(Object row, String name, Object v) {
        if (row instanceof Map) {
            ((Map<String, Object>) row).put(name, v);
            return;
        }
        Field f = meta(row.getClass()).byName.get(name);
        if (f != null) write(f, row, v);
        else extras.computeIfAbsent(row, k -> new HashMap<>()).put(name, v);
    }

    List<Object> rows(String table) {
        List<Object> t = tables.get(table);
        return t == null ? Collections.emptyList() : t;
    }

    // ---- objects

    /** Makes obj a managed object of this store. */
    synchronized <E> E register(E obj) {
        Class<?> c = obj.getClass();
        String name = c.getSimpleName();
        classes.put(name, c);
        tables.computeIfAbsent(name, k -> new ArrayList<>()).add(obj);
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).store = this;
            ((RealmObject) obj).deleted = false;
        }
        Meta m = meta(c);
        for (Field f : m.stored)
            if (f.getType() == RealmList.class && read(f, obj) == null) write(f, obj, new RealmList<>());
        for (Field f : m.linking)
            write(f, obj, new RealmResults<>(new RealmQuery<>(this, null, targetType(f))
                    .linkingTo(f.getAnnotation(LinkingObjects.class).value(), obj)));
        Map<Object, Object> index = pkIndexes.get(name);
        if (index != null && m.pk != null) index.put(pkKey(read(m.pk, obj)), obj);
        stamp++;
        return obj;
    }

    private static Object pkKey(Object pk) {
        return pk instanceof Number && !(pk instanceof Double || pk instanceof Float) ? (Object) ((Number) pk).longValue() : pk;
    }

    synchronized Object byPrimaryKey(Class<?> c, Object pk) {
        Field f = meta(c).pk;
        Map<Object, Object> index = pkIndexes.get(c.getSimpleName());
        if (index == null) {
            index = new HashMap<>();
            for (Object o : rows(c.getSimpleName())) index.put(pkKey(read(f, o)), o);
            pkIndexes.put(c.getSimpleName(), index);
        }
        return index.get(pkKey(pk));
    }

    synchronized <E> E create(Class<E> c, boolean withPk, Object pk) {
        Field f = meta(c).pk;
        if (f == null && withPk) throw new IllegalStateException("'" + c.getSimpleName() + "' does not have a primary key defined.");
        if (f != null && !withPk)
            throw new RuntimeException("'" + c.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        // A duplicate key raises IllegalArgumentException in this stub, where Realm throws
        // RealmPrimaryKeyConstraintException with this same message.
        if (withPk && byPrimaryKey(c, pk) != null)
            throw new IllegalArgumentException("Primary key value already exists: " + pk + " .");
        E o = newInstance(c);
        if (withPk) write(f, o, pk);
        return register(o);
    }

    /** insertOrUpdate: copies an unmanaged object (and what it links to) in, updating by primary key. */
    @SuppressWarnings("unchecked")
    synchronized Object upsert(Object src, Map<Object, Object> done) {
        if (!(src instanceof RealmModel) || (src instanceof RealmObject && ((RealmObject) src).store == this)) return src;
        Object target = done.get(src);
        if (target != null) return target;
        Meta m = meta(src.getClass());
        target = m.pk == null ? null : byPrimaryKey(src.getClass(), read(m.pk, src));
        if (target == null) {
            target = newInstance(src.getClass());
            if (m.pk != null) write(m.pk, target, read(m.pk, src));
            register(target);
        }
        done.put(src, target);
        for (Field f : m.stored) {
            Object v = read(f, src), cur = read(f, target);
            if (v instanceof List) {
                List<Object> copy = new ArrayList<>();
                for (Object x : (List<?>) v) copy.add(upsert(x, done));
                if (cur instanceof List) {
                    ((List<?>) cur).clear();
                    ((List<Object>) cur).addAll(copy);
                    continue;
                }
                v = new RealmList<>(copy.toArray());
            }
            write(f, target, upsert(v, done));
        }
        return target;
    }

    /** Removes objects; links to them become null and lists drop them, as in Realm. */
    @SuppressWarnings("unchecked")
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        if (gone.isEmpty()) return;
        for (List<Object> t : tables.values()) t.removeIf(gone::contains);
        for (Object o : gone) {
            if (o instanceof RealmObject) ((RealmObject) o).deleted = true;
            extras.remove(o);
        }
        for (List<Object> t : tables.values())
            for (Object o : t) {
                if (o instanceof Map) scrub(((Map<?, Object>) o).values(), gone);
                else for (Field f : meta(o.getClass()).stored) {
                    Object v = read(f, o);
                    if (v instanceof List) ((List<?>) v).removeIf(gone::contains);
                    else if (v != null && gone.contains(v)) write(f, o, null);
                }
            }
        for (Map<String, Object> x : extras.values()) scrub(x.values(), gone);
        pkIndexes.clear();
        stamp++;
    }

    private static void scrub(Collection<Object> values, Set<Object> gone) {
        for (Iterator<Object> it = values.iterator(); it.hasNext(); ) {
            Object v = it.next();
            if (v instanceof List) ((List<?>) v).removeIf(gone::contains);
            else if (v != null && gone.contains(v)) it.remove();
        }
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (List<Object> t : tables.values()) all.addAll(t);
        delete(all);
    }

    // ---- transactions

    synchronized void begin(Realm r) {
        while (writer != null) {
            if (writerThread == Thread.currentThread())
                throw new IllegalStateException("The Realm is already in a write transaction in " + path + ". Transactions cannot be nested.");
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        writer = r;
        writerThread = Thread.currentThread();
        snapshot();
    }

    void snapshot() {
        tablesBefore = new LinkedHashMap<>();
        valuesBefore = new IdentityHashMap<>();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object o : e.getValue()) valuesBefore.put(o, capture(o));
        }
        extrasBefore = new IdentityHashMap<>();
        for (Map.Entry<Object, Map<String, Object>> e : extras.entrySet()) extrasBefore.put(e.getKey(), new HashMap<>(e.getValue()));
    }

    /** Field values of an object, each list with a copy of its content. */
    private Object[] capture(Object o) {
        if (o instanceof Map) return new Object[]{new HashMap<>((Map<?, ?>) o)};
        List<Field> fs = meta(o.getClass()).stored;
        Object[] s = new Object[fs.size() * 2];
        for (int i = 0; i < fs.size(); i++) {
            Object v = read(fs.get(i), o);
            s[2 * i] = v;
            if (v instanceof List) s[2 * i + 1] = new ArrayList<>((List<?>) v);
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private void restore(Object o, Object[] s) {
        if (o instanceof Map) {
            ((Map<Object, Object>) o).clear();
            ((Map<Object, Object>) o).putAll((Map<Object, Object>) s[0]);
            return;
        }
        List<Field> fs = meta(o.getClass()).stored;
        for (int i = 0; i < fs.size(); i++) {
            write(fs.get(i), o, s[2 * i]);
            if (s[2 * i + 1] != null) {
                ((List<Object>) s[2 * i]).clear();
                ((List<Object>) s[2 * i]).addAll((List<Object>) s[2 * i + 1]);
            }
        }
        if (o instanceof RealmObject) {
            ((RealmObject) o).store = this;
            ((RealmObject) o).deleted = false;
        }
    }

    private boolean changed(Object o, Object[] s) {
        Object[] now = capture(o);
        if (o instanceof Map) return !now[0].equals(s[0]);
        for (int i = 0; i < now.length; i += 2) {
            if (now[i] instanceof List || s[i] instanceof List) {
                if (now[i] != s[i] || !sameItems((List<?>) now[i + 1], (List<?>) s[i + 1])) return true;
            } else if (!same(now[i], s[i])) return true;
        }
        return false;
    }

    static boolean sameItems(List<?> a, List<?> b) {
        if (a == null || b == null || a.size() != b.size()) return a == b;
        for (int i = 0; i < a.size(); i++) if (!same(a.get(i), b.get(i))) return false;
        return true;
    }

    synchronized void cancel() {
        for (List<Object> t : tables.values())
            for (Object o : t)
                if (o instanceof RealmObject && !valuesBefore.containsKey(o)) ((RealmObject) o).store = null;
        tables.clear();
        tables.putAll(tablesBefore);
        for (Map.Entry<Object, Object[]> e : valuesBefore.entrySet()) restore(e.getKey(), e.getValue());
        extras.clear();
        extras.putAll(extrasBefore);
        pkIndexes.clear();
        stamp++;
        end();
    }

    synchronized void commit() {
        // Unmanaged objects set on managed ones are taken in, as Realm copies them in on assignment.
        List<Object> work = new ArrayList<>();
        for (List<Object> t : tables.values()) work.addAll(t);
        for (int i = 0; i < work.size(); i++) {
            Object o = work.get(i);
            if (o instanceof Map) continue;
            for (Field f : meta(o.getClass()).stored) {
                Object v = read(f, o);
                for (Object x : v instanceof List ? (List<?>) v : Collections.singletonList(v))
                    if (x instanceof RealmObject && ((RealmObject) x).store == null) work.add(register(x));
            }
        }
        Set<Object> touched = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object o : work) {
            Object[] s = valuesBefore.get(o);
            if (s == null || changed(o, s)) touched.add(o);
        }
        stamp++;
        end();
        for (RealmResults<?> r : new ArrayList<>(watched)) r.notifyIfChanged(touched);
    }

    private void end() {
        writer = null;
        writerThread = null;
        tablesBefore = null;
        valuesBefore = null;
        extrasBefore = null;
        notifyAll();
    }

    // ---- schema (migrations)

    synchronized RealmObjectSchema schema(String name) {
        RealmObjectSchema s = schemas.get(name);
        if (s == null && classes.containsKey(name)) schemas.put(name, s = new RealmObjectSchema(this, name, classes.get(name)));
        return s;
    }

    /** Runs the configuration's migration when it asks for a higher schema version than the stored one. */
    synchronized void migrate(RealmConfiguration c) {
        if (c.getSchemaVersion() < version)
            throw new IllegalArgumentException("Provided schema version " + c.getSchemaVersion() + " is less than last set version " + version + ".");
        if (c.getSchemaVersion() == version) return;
        if (c.getMigration() != null) {
            snapshot();
            try {
                c.getMigration().migrate(new DynamicRealm(this), version, c.getSchemaVersion());
            } catch (RuntimeException | Error e) {
                tables.clear();
                tables.putAll(tablesBefore);
                for (Map.Entry<Object, Object[]> en : valuesBefore.entrySet()) restore(en.getKey(), en.getValue());
                extras.clear();
                extras.putAll(extrasBefore);
                throw e;
            } finally {
                tablesBefore = null;
                valuesBefore = null;
                extrasBefore = null;
                pkIndexes.clear();
            }
        }
        version = c.getSchemaVersion();
        stamp++;
    }

    // ---- copies (writeEncryptedCopyTo)

    @SuppressWarnings("unchecked")
    synchronized Store copy(String path, byte[] key) {
        Store t = new Store(path, key, version);
        Map<Object, Object> clones = new IdentityHashMap<>();
        for (List<Object> rows : tables.values())
            for (Object o : rows) clones.put(o, o instanceof Map ? new HashMap<String, Object>() : newInstance(o.getClass()));
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            t.tables.put(e.getKey(), new ArrayList<>());
            for (Object o : e.getValue()) {
                Object c = clones.get(o);
                if (o instanceof Map) {
                    for (Map.Entry<String, Object> v : ((Map<String, Object>) o).entrySet())
                        ((Map<String, Object>) c).put(v.getKey(), remap(v.getValue(), clones));
                    t.tables.get(e.getKey()).add(c);
                } else {
                    for (Field f : meta(o.getClass()).stored) write(f, c, remap(read(f, o), clones));
                    t.register(c);
                }
                Map<String, Object> x = extras.get(o);
                if (x != null) for (Map.Entry<String, Object> v : x.entrySet()) t.setValue(c, v.getKey(), remap(v.getValue(), clones));
            }
        }
        t.classes.putAll(classes);
        return t;
    }

    private static Object remap(Object v, Map<Object, Object> clones) {
        if (v instanceof List) {
            RealmList<Object> l = new RealmList<>();
            for (Object x : (List<?>) v) l.add(remap(x, clones));
            return l;
        }
        Object c = v == null ? null : clones.get(v);
        return c != null ? c : v;
    }
}
