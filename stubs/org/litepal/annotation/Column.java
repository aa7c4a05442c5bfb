// Stand-in for LitePal (org.litepal), which cannot be had here: the @Column field annotation.
// Only ignore() is read (a field marked ignore = true gets no table column).
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean ignore() default false;
}
