/*
 * Prepares the namespace before its functions run. With Compiler.LOADER bound to this class's
 * loader, it refers clojure.core and requires the five langohr namespaces whose Vars the other
 * classes invoke.
 */
package valletor;

import clojure.lang.AFn;
import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The ns form's loading function: refers clojure.core and requires the langohr namespaces that
 * valletor.core calls, with this class's loader as Compiler/LOADER.
 */
public final class core$loading__6434__auto____180 extends AFunction {
    public static final Var const__0 = RT.var("clojure.core", "refer");
    public static final AFn const__1 = Symbol.intern(null, "clojure.core");
    public static final Var const__2 = RT.var("clojure.core", "require");
    public static final AFn const__3 = Symbol.intern(null, "langohr.core");
    public static final AFn const__4 = Symbol.intern(null, "langohr.channel");
    public static final AFn const__5 = Symbol.intern(null, "langohr.queue");
    public static final AFn const__6 = Symbol.intern(null, "langohr.basic");
    public static final AFn const__7 = Symbol.intern(null, "langohr.consumers");

    public static Object invokeStatic() {
        // Require resolves namespaces through Compiler.LOADER. Binding it for this thread lets the
        // langohr sources be found on the loader that loaded this class.
        Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, core$loading__6434__auto____180.class.getClassLoader()));
        try {
            ((IFn) const__0.getRawRoot()).invoke(const__1);
            // These requires give the langohr Vars their roots. Until they run, invoking those
            // Vars from the other classes would fail.
            return ((IFn) const__2.getRawRoot()).invoke(const__3, const__4, const__5, const__6, const__7);
        } finally {
            // Popping in finally restores the earlier binding even when a require throws, so the
            // thread is not left holding the pushed frame.
            Var.popThreadBindings();
        }
    }

    public Object invoke() {
        return invokeStatic();
    }
}
