// Stand-in for the host program that loads queue services, doing only its part, as the README's
// example: it loads valletor with settings for this machine's broker, defines the queue named
// first on the command line, prints each message that arrives on it, publishes the other arguments
// to it and exits once they have all arrived.
package injectthedriver;

import injectthedriver.interfaces.QueueService;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import valletor.RMQuingService;

public class ExampleHost {

    public static void main(String[] args) throws InterruptedException {
        QueueService service = new RMQuingService(Map.of("host", "localhost", "port", 5672));
        QueueService.Queue queue = service.defineQueue(args[0]);
        CountDownLatch arrived = new CountDownLatch(args.length - 1);
        queue.subscribe(message -> {
            System.out.println("received: " + message);
            arrived.countDown();
        });
        for (int i = 1; i < args.length; i++) {
            queue.publish(args[i]);
        }
        arrived.await();
        System.exit(0);
    }
}
