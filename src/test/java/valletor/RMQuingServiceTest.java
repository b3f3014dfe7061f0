/*
 * Exercises the service end to end against a live broker. Each test builds a fresh RMQuingService
 * and, beside it, a plain RabbitMQ client connection used to inspect the queue independently. A
 * random queue name keeps runs apart, and teardown deletes the queue and closes both connections.
 */
package valletor;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.Keyword;
import clojure.lang.RT;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import injectthedriver.interfaces.QueueService;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs against the RabbitMQ broker on this machine, which .ci/run starts. */
class RMQuingServiceTest {
    final String queueName = "valletor-test-" + UUID.randomUUID();
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    RMQuingService service;
    Connection broker; // the test's own view of the broker
    Channel channel;

    @BeforeEach
    void connect() throws Exception {
        service = new RMQuingService(Map.of("host", "localhost", "port", 5672));
        // A default ConnectionFactory connects to localhost:5672 with the client's default
        // credentials, the same broker the service was pointed at.
        broker = new ConnectionFactory().newConnection();
        channel = broker.createChannel();
    }

    @AfterEach
    void close() throws Exception {
        // The queue is deleted through the test's own channel before that channel's connection is
        // closed.
        channel.queueDelete(queueName);
        broker.close();
        // Some tests close the service connection themselves. The client throws when closing an
        // already closed connection, so openness is checked first.
        if (serviceConnection().isOpen()) {
            serviceConnection().close();
        }
    }

    Connection serviceConnection() {
        // The state is the map built by -init, so :conn holds the connection langohr opened, which
        // is a RabbitMQ Connection.
        return (Connection) RT.get(service.state, Keyword.intern("conn"));
    }

    @Test
    void constructingConnects() {
        assertTrue(serviceConnection().isOpen());
    }

    @Test
    void defineQueueDeclaresTheQueue() throws Exception {
        service.defineQueue(queueName);
        // queueDeclarePassive fails when the queue does not exist, so a count of 0 shows the queue
        // was declared and is still empty.
        assertEquals(0, channel.queueDeclarePassive(queueName).getMessageCount());
    }

    @Test
    void publishPutsTheMessageInTheQueue() throws Exception {
        service.defineQueue(queueName).publish("grüße");
        // The UTF-8 decode checks that non-ASCII text survives publishing unchanged, and auto-ack
        // suffices because only the body is read.
        channel.basicConsume(queueName, true, (tag, delivery) -> received.add(new String(delivery.getBody(), StandardCharsets.UTF_8)), tag -> {});
        assertEquals("grüße", received.poll(5, SECONDS));
    }

    @Test
    void subscribeDeliversToTheCallbackAndAcks() throws Exception {
        QueueService.Queue queue = service.defineQueue(queueName);
        queue.subscribe(received::add);
        queue.publish("one");
        queue.publish("two");
        // A poll with a timeout returns null instead of hanging when nothing arrives, which makes
        // the assertion fail.
        assertEquals("one", received.poll(5, SECONDS));
        assertEquals("two", received.poll(5, SECONDS));
        // "two" reached the callback after "one" was acked, so closing requeues no "one".
        serviceConnection().close();
        List<String> left = new ArrayList<>();
        // basicGet returns null once the queue is empty, which ends the loop.
        for (GetResponse got; (got = channel.basicGet(queueName, true)) != null; ) {
            left.add(new String(got.getBody(), StandardCharsets.UTF_8));
        }
        assertFalse(left.contains("one"), "left in the queue: " + left);
    }

    @Test
    void aMessageWhoseCallbackThrowsIsDeliveredAgain() throws Exception {
        QueueService.Queue queue = service.defineQueue(queueName);
        AtomicInteger tries = new AtomicInteger();
        queue.subscribe(message -> {
            received.add(message);
            // Only the first attempt throws. The nack requeues the message, and the second attempt
            // returns normally and is acked.
            if (tries.incrementAndGet() == 1) {
                throw new IllegalStateException("the first try fails");
            }
        });
        queue.publish("retry me");
        assertEquals("retry me", received.poll(5, SECONDS));
        // The second poll receives the redelivery, so the message reached the callback twice.
        assertEquals("retry me", received.poll(5, SECONDS));
    }

    @Test
    void settingsPointingAtNoBrokerMakeTheConstructorThrow() {
        // Port 1 has no broker listening, so connect's ConnectException propagates out of the
        // constructor.
        assertThrows(ConnectException.class, () -> new RMQuingService(Map.of("host", "localhost", "port", 1)));
    }
}
