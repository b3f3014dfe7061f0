/*
 * Turns the host's string-keyed settings into the keyword map langohr.core/connect takes, and
 * makes the open connection the service's state, which -defineQueue and the tests later read under
 * :conn.
 */
package valletor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Tuple;
import clojure.lang.Var;

/**
 * (-init [props]): connects through langohr.core with the host's settings (string keys host, port,
 * username, password, vhost; absent ones take the defaults) and returns [nil {:conn conn}].
 */
public final class core$_init extends AFunction {
    public static final Var const__0 = RT.var("langohr.core", "connect");
    public static final Keyword const__1 = RT.keyword(null, "host");
    public static final Keyword const__2 = RT.keyword(null, "port");
    public static final Keyword const__3 = RT.keyword(null, "username");
    public static final Keyword const__4 = RT.keyword(null, "password");
    public static final Keyword const__5 = RT.keyword(null, "vhost");
    public static final Keyword const__6 = RT.keyword(null, "conn");

    public static Object invokeStatic(Object props) {
        // The lookups use string keys, so settings keyed by keywords would find nothing here. When
        // connect fails, for example with no broker on the port, its exception leaves the
        // constructor.
        Object conn = ((IFn) const__0.getRawRoot()).invoke(RT.mapUniqueKeys(
                const__1, RT.get(props, "host"),
                const__2, RT.get(props, "port"),
                const__3, RT.get(props, "username"),
                const__4, RT.get(props, "password"),
                const__5, RT.get(props, "vhost")));
        // In a gen-class init, the vector's first item holds the superclass constructor's
        // arguments (none here) and its second holds the object's state.
        return Tuple.create(null, RT.mapUniqueKeys(const__6, conn));
    }

    public Object invoke(Object props) {
        return invokeStatic(props);
    }
}
