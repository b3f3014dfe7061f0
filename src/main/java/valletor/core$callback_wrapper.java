package valletor;

import clojure.lang.AFunction;

/**
 * (callback-wrapper [cb ack nack log]): returns the delivery handler (fn [ch metadata payload]) that
 * hands the host's callback cb each message's text.
 */
public final class core$callback_wrapper extends AFunction {

    public static Object invokeStatic(Object cb, Object ack, Object nack, Object log) {
        return new core$callback_wrapper$fn__182(cb, ack, nack, log);
    }

    public Object invoke(Object cb, Object ack, Object nack, Object log) {
        return invokeStatic(cb, ack, nack, log);
    }
}
