/*
 * Implements QueueService by delegating to functions in the valletor.core namespace. Loading the
 * class loads that namespace first. Construction then runs -init on the given properties and keeps
 * part of its result as state. The other methods call the matching var's function and, when the
 * var is unbound, fall back to Object's behavior or throw UnsupportedOperationException.
 */
package valletor;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

import injectthedriver.interfaces.QueueService;

import java.util.Map;

/**
 * Every method forwards to a var in valletor.core. The var is read at call time, so
 * rebinding it takes effect without reloading this class.
 */
public class RMQuingService implements QueueService {

    /**
     * Set once, from the second element of what -init returns; it is public, so functions that
     * receive this can read it directly.
     */
    public final Object state;
    private final static Var initVar = Var.internPrivate("valletor.core", "-init");


    public RMQuingService(Map props) {
        IFn f = initVar.isBound() ? (IFn) initVar.get() : null;
        if (f != null) {
            Object sv = f.invoke(props);
            // -init must return an indexable value with at least two elements, e.g. [nil {:conn
            // c}]. The first element is read and dropped, and the second becomes state; a shorter
            // result makes nth throw.
            RT.nth(sv, 0);
            this.state = RT.nth(sv, 1);
        } else {
            throw new UnsupportedOperationException("valletor.core/-init not defined");
        }
    }

    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        return f != null ? (Boolean) f.invoke(this, obj) : super.equals(obj);
    }

    public String toString() {
        IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
        return f != null ? (String) f.invoke(this) : super.toString();
    }

    public int hashCode() {
        IFn f = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
        return f != null ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    public Object clone() throws CloneNotSupportedException {
        IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
        return f != null ? f.invoke(this) : super.clone();
    }

    /**
     * Although these fields are declared after the constructor, static initializers run in textual
     * order, so every var is interned before the static block below loads the namespace.
     */
    private static final Var mainVar = Var.internPrivate("valletor.core", "-main");
    private static final Var equalsVar = Var.internPrivate("valletor.core", "-equals");
    private static final Var toStringVar = Var.internPrivate("valletor.core", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("valletor.core", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("valletor.core", "-clone");
    private static final Var defineQueueVar = Var.internPrivate("valletor.core", "-defineQueue");


    static {
        try {
            // Loading here binds the var roots before any instance is built. A failure is rethrown
            // unchanged out of class initialization.
            Util.loadWithClass("/valletor/core", RMQuingService.class);
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }


    @Override
    public QueueService.Queue defineQueue(String name) {
        IFn f = defineQueueVar.isBound() ? (IFn) defineQueueVar.get() : null;
        if (f != null) {
            return (QueueService.Queue)f.invoke(this, name);
        } else {
            throw new UnsupportedOperationException("defineQueue (valletor.core/-defineQueue not defined?)");
        }
    }

    public static void main(String[] args) {
        IFn f = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if (f != null) {
            // Each command-line string becomes a separate argument to -main; with no arguments the
            // function is called with none.
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("valletor.core/-main not defined");
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
