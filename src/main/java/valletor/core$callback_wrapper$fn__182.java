package valletor;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * The handler callback-wrapper returns. When cb returns, the delivery is acked; when it throws, the
 * failure is logged and the delivery nacked back onto the queue, to be delivered again.
 */
public final class core$callback_wrapper$fn__182 extends AFunction {
    public final Object cb;
    public final Object ack;
    public final Object nack;
    public final Object log;
    public static final Keyword const__0 = RT.keyword(null, "delivery-tag");

    public core$callback_wrapper$fn__182(Object cb, Object ack, Object nack, Object log) {
        this.cb = cb;
        this.ack = ack;
        this.nack = nack;
        this.log = log;
    }

    public Object invoke(Object ch, Object metadata, Object payload) {
        Object tag = RT.get(metadata, const__0);
        try {
            ((Consumer) cb).accept(new String((byte[]) payload, StandardCharsets.UTF_8));
        } catch (Exception e) {
            ((IFn) log).invoke("valletor: the callback failed, nacking the message:", e);
            return ((IFn) nack).invoke(ch, tag, Boolean.FALSE, Boolean.TRUE);
        }
        return ((IFn) ack).invoke(ch, tag);
    }
}
