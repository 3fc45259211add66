// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm.annotations;

import java.lang.annotation.*;

/** The field holds the objects whose field named {@link #value} links to this one. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value() default "";
}
