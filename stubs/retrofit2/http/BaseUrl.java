// Stand-in for the forked retrofit's BaseUrl annotation: names the base URL that an API interface's relative paths resolve against.
package retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {
    /** The scheme and host (optionally a path prefix) of the service, e.g. "https://api.example". */
    String value();
}
