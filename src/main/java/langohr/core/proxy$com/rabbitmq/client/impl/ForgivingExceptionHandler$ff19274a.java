/*
 * Wraps the RabbitMQ client's ForgivingExceptionHandler so that its exception callbacks, log and
 * the Object methods can be replaced at run time by Clojure functions. The functions are held in
 * one map keyed by method name. Each override looks up its own name on every call and, when a
 * function is found, invokes it with this followed by the original arguments; otherwise it defers
 * to the inherited behavior. The map starts null, and a lookup in it finds nothing, so before
 * initialization the handler behaves like its superclass. Mappings are replaced wholesale by the
 * init method or merged key by key by the update method.
 */
package langohr.core.proxy$com.rabbitmq.client.impl;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.Consumer;
import com.rabbitmq.client.TopologyRecoveryException;
import com.rabbitmq.client.impl.ForgivingExceptionHandler;

public class ForgivingExceptionHandler$ff19274a extends ForgivingExceptionHandler implements IProxy {
    /**
     * Volatile so that a mapping installed by the thread that sets up the handler is visible to
     * the client threads that report exceptions.
     */
    private volatile IPersistentMap fnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        this.fnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Merging with cons keeps existing handlers whose names the new map lacks and overrides
        // the ones it names. For example, adding {"log" f} replaces only log.
        this.fnMap = (IPersistentMap) this.fnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return this.fnMap;
    }

    public void handleConsumerException(Channel channel, Throwable exception, Consumer consumer, String consumerTag, String methodName) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleConsumerException");
        if (fn != null) {
            // The function's return value is ignored. The override completes normally unless the
            // function itself throws.
            fn.invoke(this, channel, exception, consumer, consumerTag, methodName);
        } else {
            super.handleConsumerException(channel, exception, consumer, consumerTag, methodName);
        }
    }

    public void handleConfirmListenerException(Channel channel, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleConfirmListenerException");
        if (fn != null) {
            fn.invoke(this, channel, exception);
        } else {
            super.handleConfirmListenerException(channel, exception);
        }
    }

    public void handleUnexpectedConnectionDriverException(Connection conn, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleUnexpectedConnectionDriverException");
        if (fn != null) {
            fn.invoke(this, conn, exception);
        } else {
            super.handleUnexpectedConnectionDriverException(conn, exception);
        }
    }

    public void handleChannelRecoveryException(Channel ch, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleChannelRecoveryException");
        if (fn != null) {
            fn.invoke(this, ch, exception);
        } else {
            super.handleChannelRecoveryException(ch, exception);
        }
    }

    public void handleTopologyRecoveryException(Connection conn, Channel ch, TopologyRecoveryException exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleTopologyRecoveryException");
        if (fn != null) {
            // A replacement function must accept four arguments: this, the connection, the channel
            // and the exception.
            fn.invoke(this, conn, ch, exception);
        } else {
            super.handleTopologyRecoveryException(conn, ch, exception);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        IFn fn = (IFn) RT.get(this.fnMap, "clone");
        if (fn != null)
            return fn.invoke(this);
        return super.clone();
    }

    public void handleReturnListenerException(Channel channel, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleReturnListenerException");
        if (fn != null) {
            fn.invoke(this, channel, exception);
        } else {
            super.handleReturnListenerException(channel, exception);
        }
    }

    public String toString() {
        IFn fn = (IFn) RT.get(this.fnMap, "toString");
        if (fn != null)
            return (String) fn.invoke(this);
        return super.toString();
    }

    public void handleBlockedListenerException(Connection connection, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleBlockedListenerException");
        if (fn != null) {
            fn.invoke(this, connection, exception);
        } else {
            super.handleBlockedListenerException(connection, exception);
        }
    }

    public void handleConnectionRecoveryException(Connection conn, Throwable exception) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleConnectionRecoveryException");
        if (fn != null) {
            fn.invoke(this, conn, exception);
        } else {
            super.handleConnectionRecoveryException(conn, exception);
        }
    }

    public int hashCode() {
        IFn fn = (IFn) RT.get(this.fnMap, "hashCode");
        if (fn != null)
            return ((Number) fn.invoke(this)).intValue();
        return super.hashCode();
    }

    public void handleChannelKiller(Channel channel, Throwable exception, String what) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleChannelKiller");
        if (fn != null) {
            // The what string is passed through unchanged after the channel and the exception, so
            // the replacement takes four arguments in total.
            fn.invoke(this, channel, exception, what);
        } else {
            super.handleChannelKiller(channel, exception, what);
        }
    }

    public void log(String message, Throwable e) {
        IFn fn = (IFn) RT.get(this.fnMap, "log");
        if (fn != null) {
            // If a superclass handler reports through log, that call reaches this override by
            // virtual dispatch. Replacing log alone therefore redirects such messages while
            // keeping the rest of the inherited handling.
            fn.invoke(this, message, e);
        } else {
            super.log(message, e);
        }
    }

    public void handleConnectionKiller(Connection connection, Throwable exception, String what) {
        IFn fn = (IFn) RT.get(this.fnMap, "handleConnectionKiller");
        if (fn != null) {
            fn.invoke(this, connection, exception, what);
        } else {
            super.handleConnectionKiller(connection, exception, what);
        }
    }

    public boolean equals(Object obj) {
        IFn fn = (IFn) RT.get(this.fnMap, "equals");
        if (fn != null)
            return ((Boolean) fn.invoke(this, obj)).booleanValue();
        return super.equals(obj);
    }
}
