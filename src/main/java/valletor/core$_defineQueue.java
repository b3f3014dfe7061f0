package valletor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * (-defineQueue [this name]): opens a channel on the connection in this's state, declares the named
 * queue on it and returns the QueueService.Queue for it.
 */
public final class core$_defineQueue extends AFunction {
    public static final Var const__0 = RT.var("langohr.channel", "open");
    public static final Keyword const__1 = RT.keyword(null, "conn");
    public static final Var const__2 = RT.var("langohr.queue", "declare");

    public static Object invokeStatic(Object this_, Object name) {
        Object ch = ((IFn) const__0.getRawRoot()).invoke(RT.get(((RMQuingService) this_).state, const__1));
        ((IFn) const__2.getRawRoot()).invoke(ch, name);
        return new core$_defineQueue$reify__184(ch, name);
    }

    public Object invoke(Object this_, Object name) {
        return invokeStatic(this_, name);
    }
}
