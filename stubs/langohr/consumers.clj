;; Replacement for langohr.consumers (langohr is not served here), handed on to the RabbitMQ Java
;; client. Its proxy is the class langohr.consumers.proxy$com.rabbitmq.client.DefaultConsumer$ff19274a
;; in src/main/java.
(ns langohr.consumers
  (:import [com.rabbitmq.client Channel DefaultConsumer Envelope]))

(defn subscribe
  "Consumes queue with manual acks: each delivery calls (f ch metadata payload), with metadata
  holding :delivery-tag and payload the body's bytes. Returns the consumer tag."
  [^Channel ch ^String queue f]
  (.basicConsume ch queue false
                 (proxy [DefaultConsumer] [ch]
                   (handleDelivery [consumer-tag ^Envelope envelope properties body]
                     (f ch {:delivery-tag (.getDeliveryTag envelope)} body)))))
