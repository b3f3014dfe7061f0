/*
 * Adapts a RabbitMQ DefaultConsumer so that each overridden callback can be supplied at run time
 * as a Clojure function. The functions live in one map keyed by method name. Every override looks
 * up its own name, calls the function with this followed by the original arguments, and otherwise
 * falls back to the DefaultConsumer behavior. Until the map is set, RT.get on the null map finds
 * nothing, so the object acts as a plain DefaultConsumer built on the given channel.
 */
package langohr.consumers.proxy$com.rabbitmq.client;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.rabbitmq.client.ShutdownSignalException;

import java.io.IOException;

public class DefaultConsumer$ff19274a extends DefaultConsumer implements IProxy {
    /**
     * Volatile so that a map swapped in by one thread is seen by the next lookup on any other
     * thread, such as the one running delivery callbacks.
     */
    private volatile IPersistentMap fnMap;

    public DefaultConsumer$ff19274a(Channel ch) {
        super(ch);
    }

    public void __initClojureFnMappings(IPersistentMap m) {
        this.fnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // cons with a map adds each of its entries and replaces keys that already exist, so
        // merging {"handleDelivery" f2} swaps only that handler and keeps the rest. The merged map
        // is then stored in a single write.
        this.fnMap = (IPersistentMap) this.fnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.fnMap;
    }

    public Channel getChannel() {
        // The lookup runs on every call, so a changed mapping takes effect on the very next call
        // without rebuilding the consumer.
        IFn fn = (IFn) RT.get(this.fnMap, "getChannel");
        if (fn != null)
            return (Channel) fn.invoke(this);
        return super.getChannel();
    }

    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
        IFn fn = (IFn) RT.get(this.fnMap, "handleDelivery");
        if (fn != null) {
            // The callback is void, so whatever the function returns is discarded.
            fn.invoke(this, consumerTag, envelope, properties, body);
        } else {
            super.handleDelivery(consumerTag, envelope, properties, body);
        }
    }

    public void handleCancel(String consumerTag) throws IOException {
        IFn fn = (IFn) RT.get(this.fnMap, "handleCancel");
        if (fn != null) {
            fn.invoke(this, consumerTag);
        } else {
            super.handleCancel(consumerTag);
        }
    }

    public String getConsumerTag() {
        IFn fn = (IFn) RT.get(this.fnMap, "getConsumerTag");
        if (fn != null)
            return (String) fn.invoke(this);
        return super.getConsumerTag();
    }

    public Object clone() throws CloneNotSupportedException {
        IFn fn = (IFn) RT.get(this.fnMap, "clone");
        if (fn != null)
            return fn.invoke(this);
        return super.clone();
    }

    public String toString() {
        IFn fn = (IFn) RT.get(this.fnMap, "toString");
        if (fn != null)
            return (String) fn.invoke(this);
        return super.toString();
    }

    public void handleRecoverOk(String consumerTag) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleRecoverOk");
        if (fn != null) {
            fn.invoke(this, consumerTag);
        } else {
            super.handleRecoverOk(consumerTag);
        }
    }

    public int hashCode() {
        IFn fn = (IFn) RT.get(this.fnMap, "hashCode");
        if (fn != null)
            return ((Number) fn.invoke(this)).intValue();
        return super.hashCode();
    }

    public void handleCancelOk(String consumerTag) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleCancelOk");
        if (fn != null) {
            fn.invoke(this, consumerTag);
        } else {
            super.handleCancelOk(consumerTag);
        }
    }

    public void handleConsumeOk(String consumerTag) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleConsumeOk");
        if (fn != null) {
            fn.invoke(this, consumerTag);
        } else {
            super.handleConsumeOk(consumerTag);
        }
    }

    public boolean equals(Object obj) {
        IFn fn = (IFn) RT.get(this.fnMap, "equals");
        if (fn != null)
            return ((Boolean) fn.invoke(this, obj)).booleanValue();
        return super.equals(obj);
    }

    public void handleShutdownSignal(String consumerTag, ShutdownSignalException sig) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleShutdownSignal");
        if (fn != null) {
            fn.invoke(this, consumerTag, sig);
        } else {
            super.handleShutdownSignal(consumerTag, sig);
        }
    }
}
