/*
 * Loads the valletor.core namespace and installs its functions. The static block first fills the
 * constant fields. Then, with the namespace and class loader pushed as thread bindings, it
 * switches into the namespace, runs its setup steps, and gives -init, callback-wrapper and
 * -defineQueue their metadata and root functions. The bindings are popped even if loading fails.
 */
package valletor;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.LockingTransaction;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Tuple;
import clojure.lang.Var;

import java.util.Arrays;

public class core__init  {
public static void __init0() {
const__0 = RT.var("clojure.core", "in-ns");
const__1 = Symbol.intern(null, "valletor.core");
const__2 = Symbol.intern(null, "clojure.core");
const__3 = RT.var("valletor.core", "-init");
// Metadata for -init: a single argument list taking props, plus the source position recorded on
// the var.
const__11 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "props")))), RT.keyword(null, "line"), 19, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valletor/core.clj");
const__12 = RT.var("valletor.core", "callback-wrapper");
const__15 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "cb"), Symbol.intern(null, "ack"), Symbol.intern(null, "nack"), Symbol.intern(null, "log")))), RT.keyword(null, "line"), 27, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valletor/core.clj");
const__16 = RT.var("valletor.core", "-defineQueue");
const__19 = (AFn)RT.map(RT.keyword(null, "arglists"), PersistentList.create(Arrays.asList(Tuple.create(Symbol.intern(null, "this"), Symbol.intern(null, "name")))), RT.keyword(null, "line"), 40, RT.keyword(null, "column"), 1, RT.keyword(null, "file"), "valletor/core.clj");
}

public static Var const__0;
public static AFn const__1;
public static AFn const__2;
public static Var const__3;
public static AFn const__11;
public static Var const__12;
public static AFn const__15;
public static Var const__16;
public static AFn const__19;

public static void load() {
try
{
((IFn) const__0.getRawRoot()).invoke(const__1);
(new core$loading__6434__auto____180()).invoke();
// The two symbols differ (valletor.core against clojure.core), so this test is true and the
// transaction always runs.
if(!const__1.equals(const__2))
{
LockingTransaction.runInTransaction(new core$fn__473());
}
(const__3).setMeta((IPersistentMap) const__11);
(const__3).bindRoot(new core$_init());
(const__12).setMeta((IPersistentMap) const__15);
(const__12).bindRoot(new core$callback_wrapper());
(const__16).setMeta((IPersistentMap) const__19);
(const__16).bindRoot(new core$_defineQueue());
}
catch (Throwable t)
{
throw rethrow$(t);
}
}

static {
    // Must run before load, which reads every constant field filled here.
    __init0();
    clojure.lang.Compiler.pushNSandLoader(RT.classForName("valletor.core__init").getClassLoader());
    try
    	{
    	load();
    	}
    finally
    	{
    	// Undoes the bindings pushed by pushNSandLoader. It sits in the finally block so that a
    	// failed load does not leave them on the thread.
    	Var.popThreadBindings();
    	}
}

// Rethrows any throwable, checked or not, without declaring it.
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
throw (T) thrown;
}
}
