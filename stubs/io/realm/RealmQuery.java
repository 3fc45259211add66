// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import io.realm.annotations.LinkingObjects;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Predicate;

/**
 * A query over one model class. Conditions are kept in order with the group and logic markers
 * and evaluated per object as Realm does: AND binds tighter than OR, not() negates the next
 * condition or group. A field path goes through links and lists ("a.b.c"); a condition on a path
 * through a list holds when it holds for any element.
 */
public class RealmQuery<E> {
    final Store store;
    private final Realm realm;
    final Class<E> clazz;
    private final List<Object> tokens = new ArrayList<>();
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];
    /** Backlinks computed during one run: "Class.field" -> target -> sources. */
    private Map<String, Map<Object, List<Object>>> backlinks;

    RealmQuery(Store store, Realm realm, Class<E> clazz) {
        this.store = store;
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery(RealmQuery<E> q) {
        this(q.store, q.realm, q.clazz);
        tokens.addAll(q.tokens);
        sortFields = q.sortFields;
        sortOrders = q.sortOrders;
    }

    Realm realm() {
        return realm != null && !realm.isClosed() ? realm : store.current();
    }

    // ---- conditions

    public RealmQuery<E> equalTo(String field, String value) { return match(field, v -> Objects.equals(v, value)); }
    public RealmQuery<E> equalTo(String field, Boolean value) { return match(field, v -> Objects.equals(v, value)); }
    public RealmQuery<E> equalTo(String field, Integer value) { return match(field, v -> Store.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Long value) { return match(field, v -> Store.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Double value) { return match(field, v -> Store.same(v, value)); }
    public RealmQuery<E> equalTo(String field, Date value) { return match(field, v -> Objects.equals(v, value)); }

    public RealmQuery<E> notEqualTo(String field, String value) { return match(field, v -> !Objects.equals(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Boolean value) { return match(field, v -> !Objects.equals(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Integer value) { return match(field, v -> !Store.same(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Long value) { return match(field, v -> !Store.same(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Double value) { return match(field, v -> !Store.same(v, value)); }
    public RealmQuery<E> notEqualTo(String field, Date value) { return match(field, v -> !Objects.equals(v, value)); }

    public RealmQuery<E> in(String field, String[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Integer[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Long[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Double[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Boolean[] values) { return in(field, (Object[]) values); }
    public RealmQuery<E> in(String field, Date[] values) { return in(field, (Object[]) values); }

    /** A null or empty list of values matches nothing. */
    private RealmQuery<E> in(String field, Object[] values) {
        if (values == null || values.length == 0) return alwaysFalse();
        return match(field, v -> {
            for (Object x : values) if (Store.same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String field, int value) { return compare(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, long value) { return compare(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, double value) { return compare(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThan(String field, Date value) { return compare(field, value, c -> c > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, int value) { return compare(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) { return compare(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, double value) { return compare(field, value, c -> c >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) { return compare(field, value, c -> c >= 0); }
    public RealmQuery<E> lessThan(String field, int value) { return compare(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, long value) { return compare(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, double value) { return compare(field, value, c -> c < 0); }
    public RealmQuery<E> lessThan(String field, Date value) { return compare(field, value, c -> c < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, int value) { return compare(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, long value) { return compare(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, double value) { return compare(field, value, c -> c <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) { return compare(field, value, c -> c <= 0); }

    /** Null never compares. */
    private RealmQuery<E> compare(String field, Object value, java.util.function.IntPredicate test) {
        if (value == null) throw new IllegalArgumentException("Non-null value required for comparison");
        return match(field, v -> v != null && test.test(order(v, value)));
    }

    public RealmQuery<E> isNull(String field) { return match(field, Objects::isNull); }
    public RealmQuery<E> isNotNull(String field) { return match(field, Objects::nonNull); }

    /** An empty string or list. */
    public RealmQuery<E> isEmpty(String field) {
        check(field);
        String[] path = field.split("\\.");
        return add((Predicate<Object>) o -> {
            List<Object> values = new ArrayList<>();
            collect(o, path, 0, values, false);
            for (Object v : values)
                if (v instanceof Collection ? ((Collection<?>) v).isEmpty() : "".equals(v)) return true;
            return false;
        });
    }

    public RealmQuery<E> beginGroup() { return add('('); }
    public RealmQuery<E> endGroup() { return add(')'); }
    public RealmQuery<E> or() { return add('|'); }
    public RealmQuery<E> and() { return this; }
    public RealmQuery<E> not() { return add('!'); }
    public RealmQuery<E> alwaysTrue() { return add((Predicate<Object>) o -> true); }
    public RealmQuery<E> alwaysFalse() { return add((Predicate<Object>) o -> false); }

    /** The objects whose (link or list) field named field holds target: backs @LinkingObjects. */
    RealmQuery<E> linkingTo(String field, Object target) {
        return add((Predicate<Object>) o -> {
            Object v = store.value(o, field);
            return v == target || v instanceof List && ((List<?>) v).stream().anyMatch(x -> x == target);
        });
    }

    private RealmQuery<E> match(String field, Predicate<Object> test) {
        check(field);
        String[] path = field.split("\\.");
        return add((Predicate<Object>) o -> {
            List<Object> values = new ArrayList<>();
            collect(o, path, 0, values, true);
            for (Object v : values) if (test.test(v)) return true;
            return false;
        });
    }

    private RealmQuery<E> add(Object token) {
        tokens.add(token);
        return this;
    }

    /** Realm refuses a path that names no field of the classes it goes through. */
    private void check(String field) {
        // Only the names along the path are checked here, not the type of the value given, so
        // equalTo with an Integer on a string field raises no error in this stub, whereas Realm
        // rejects such a type mismatch with IllegalArgumentException.
        Class<?> c = clazz;
        for (String name : field.split("\\.")) {
            Field f = c == null ? null : Store.meta(c).byName.get(name);
            if (f == null) throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + (c == null ? "?" : c.getSimpleName()) + "'.");
            Class<?> t = Store.targetType(f);
            c = RealmModel.class.isAssignableFrom(t) ? t : null;
        }
    }

    /** The values at the end of path from o; lists along the way (and at the end, if expandLast) are fanned out. */
    private void collect(Object o, String[] path, int i, List<Object> out, boolean expandLast) {
        Object v = field(o, path[i]);
        boolean last = i == path.length - 1;
        if (v instanceof Collection && (!last || expandLast)) {
            for (Object x : (Collection<?>) v)
                if (last) out.add(x);
                else if (x != null) collect(x, path, i + 1, out, expandLast);
        } else if (last || v == null) {
            out.add(v);
        } else {
            collect(v, path, i + 1, out, expandLast);
        }
    }

    /** A field's value; a @LinkingObjects field is computed from the objects that link here. */
    private Object field(Object o, String name) {
        Field f = o instanceof Map ? null : Store.meta(o.getClass()).byName.get(name);
        if (f == null || !f.isAnnotationPresent(LinkingObjects.class)) return store.value(o, name);
        Class<?> source = Store.targetType(f);
        String via = f.getAnnotation(LinkingObjects.class).value();
        // findAll() runs a copy of this query, whose run() fills the copy's map; conditions built here read this one.
        Map<String, Map<Object, List<Object>>> cache = backlinks != null ? backlinks : new HashMap<>();
        Map<Object, List<Object>> index = cache.computeIfAbsent(source.getSimpleName() + "." + via, k -> {
            Map<Object, List<Object>> m = new IdentityHashMap<>();
            for (Object s : store.rows(source.getSimpleName())) {
                Object v = store.value(s, via);
                for (Object t : v instanceof List ? (List<?>) v : Collections.singletonList(v))
                    if (t != null) m.computeIfAbsent(t, x -> new ArrayList<>()).add(s);
            }
            return m;
        });
        return index.getOrDefault(o, Collections.emptyList());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int order(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable) a).compareTo(b);
    }

    // ---- sorting and results

    public RealmQuery<E> sort(String field) { return sort(field, Sort.ASCENDING); }
    public RealmQuery<E> sort(String field, Sort order) { return sort(new String[]{field}, new Sort[]{order}); }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        if (fields.length != orders.length) throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        for (String f : fields) check(f);
        sortFields = fields;
        sortOrders = orders;
        return this;
    }

    public RealmResults<E> findAll() {
        realm().checkOpen();
        return new RealmResults<>(new RealmQuery<>(this));
    }

    public E findFirst() {
        realm().checkOpen();
        List<E> all = run();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        realm().checkOpen();
        return run().size();
    }

    /** Evaluates the query against the store as it is now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        synchronized (store) {
            backlinks = new HashMap<>();
            try {
                List<E> out = new ArrayList<>();
                for (Object o : store.rows(clazz.getSimpleName())) {
                    if (matches(o)) out.add((E) o);
                }
                if (sortFields.length > 0) out.sort(this::sortOrder);
                return out;
            } finally {
                backlinks = null;
            }
        }
    }

    private int sortOrder(Object a, Object b) {
        for (int i = 0; i < sortFields.length; i++) {
            String[] path = sortFields[i].split("\\.");
            List<Object> x = new ArrayList<>(), y = new ArrayList<>();
            collect(a, path, 0, x, true);
            collect(b, path, 0, y, true);
            int c = order(x.isEmpty() ? null : x.get(0), y.isEmpty() ? null : y.get(0));
            if (c != 0) return sortOrders[i] == Sort.DESCENDING ? -c : c;
        }
        return 0;
    }

    // expr := and ('|' and)*   and := unary unary*   unary := '!' unary | '(' expr ')' | condition
    private int pos;

    private boolean matches(Object o) {
        pos = 0;
        boolean r = or(o);
        while (pos < tokens.size()) {
            pos++; // an endGroup() without its beginGroup()
            r &= or(o);
        }
        return r;
    }

    private boolean or(Object o) {
        boolean r = and(o);
        while (pos < tokens.size() && tokens.get(pos).equals('|')) {
            pos++;
            r |= and(o);
        }
        return r;
    }

    private boolean and(Object o) {
        boolean r = unary(o);
        while (pos < tokens.size() && !tokens.get(pos).equals('|') && !tokens.get(pos).equals(')')) r &= unary(o);
        return r;
    }

    @SuppressWarnings("unchecked")
    private boolean unary(Object o) {
        if (pos >= tokens.size()) return true;
        Object t = tokens.get(pos++);
        if (t.equals(')') || t.equals('|')) {
            pos--;
            return true;
        }
        if (t.equals('!')) return !unary(o);
        if (t.equals('(')) {
            boolean r = or(o);
            if (pos < tokens.size() && tokens.get(pos).equals(')')) pos++;
            return r;
        }
        return ((Predicate<Object>) t).test(o);
    }
}
