/*
 * Presents a channel and queue name as the host's QueueService.Queue. Each call reads the langohr
 * function from its Var at call time and invokes it with the stored channel and name, so
 * publishing and subscribing go through the same channel that -defineQueue opened and declared the
 * queue on.
 */
package valletor;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import injectthedriver.interfaces.QueueService;

import java.util.function.Consumer;

/**
 * The queue -defineQueue returns: publish sends a message to the queue through the default
 * exchange; subscribe consumes it with the host's callback wrapped by callback-wrapper.
 */
public final class core$_defineQueue$reify__184 implements QueueService.Queue {
    public final Object ch;
    public final Object name;
    /**
     * Each Var is resolved once, when the class loads, while getRawRoot reads the Var's current
     * root on every call, so a redefined function is used from then on.
     */
    public static final Var const__0 = RT.var("langohr.basic", "publish");
    public static final Var const__1 = RT.var("langohr.consumers", "subscribe");
    public static final Var const__2 = RT.var("valletor.core", "callback-wrapper");
    public static final Var const__3 = RT.var("langohr.basic", "ack");
    public static final Var const__4 = RT.var("langohr.basic", "nack");
    public static final Var const__5 = RT.var("clojure.core", "println");

    public core$_defineQueue$reify__184(Object ch, Object name) {
        this.ch = ch;
        this.name = name;
    }

    /**
     * With the empty exchange name, the queue name serves as the routing key, which is what
     * delivers the message into this queue.
     */
    public void publish(String message) {
        ((IFn) const__0.getRawRoot()).invoke(ch, "", name, message);
    }

    /**
     * The host's Consumer is wrapped once, and the resulting handler is what langohr invokes for
     * every delivery.
     */
    public void subscribe(Consumer<String> callback) {
        ((IFn) const__1.getRawRoot()).invoke(ch, name, ((IFn) const__2.getRawRoot()).invoke(callback, const__3.getRawRoot(), const__4.getRawRoot(), const__5.getRawRoot()));
    }
}
