/*
 * Empty serializable base with a type parameter for subclasses.
 */
package app.config;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class BaseModel<T> implements Serializable {
}
