// Stand-in for the host program's plug-in interface: the host that loads queue services is not
// part of this project. It holds only what valletor implements and its callers use.
package injectthedriver.interfaces;

import java.util.function.Consumer;

public interface QueueService {

    Queue defineQueue(String name);

    interface Queue {
        void publish(String message);

        // The callback gets each message's text; a message whose callback throws is delivered again.
        void subscribe(Consumer<String> callback);
    }
}
